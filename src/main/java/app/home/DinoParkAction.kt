package app.home

import logging.AppLogger

/**
 * Holds no state, so one shared object serves every button. It opens dino_park.
 */
object DinoParkAction : () -> Unit {
    override fun invoke() {
        AppLogger.Tracker.navigate("dino_park")
    }
}
