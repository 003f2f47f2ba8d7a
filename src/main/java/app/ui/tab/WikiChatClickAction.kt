package app.ui.tab

import logging.AppLogger

object WikiChatClickAction : () -> Unit {
        override fun invoke() {
            // A tap opens wiki_chat.
            AppLogger.navigate("wiki_chat")
        }

    }
