package app.home

import logging.AppLogger
import model.ArkDetail

/**
 * Click handler that opens camera_add with the creature's icon.
 */
class CameraAddAction(private val detail: ArkDetail) : () -> Unit {
    override fun invoke() {
        AppLogger.Tracker.navigate("camera_add", detail.icon)
    }
}
