package app.ui.tab

import logging.AppLogger

object CameraAlbumClickAction : () -> Unit {
        override fun invoke() {
            // A tap only records a "camera_album" event; nothing else happens.
            AppLogger.onEvent("camera_album")
        }

    }
