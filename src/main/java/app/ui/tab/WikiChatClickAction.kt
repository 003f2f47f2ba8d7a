package app.ui.tab

import logging.AppLogger

object WikiChatClickAction : () -> Unit {
        override fun invoke() {
            // A tap only records a "wiki_chat" event; nothing else happens.
            AppLogger.onEvent("wiki_chat")
        }

    }
