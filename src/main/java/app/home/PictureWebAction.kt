package app.home

import logging.AppLogger

/**
 * Click handler that opens picture_web with the URL.
 */
class PictureWebAction(private val url: String) : () -> Unit {
    override fun invoke() {
        AppLogger.Tracker.navigate("picture_web", url)
    }
}
