/*
 * Function object given to MainScreen as the add button's click action.
 */
package app.ui.tab

import logging.AppLogger

object CameraAlbumClickAction : () -> Unit {
        override fun invoke() {
            // A tap opens camera_album.
            AppLogger.navigate("camera_album")
        }

    }
