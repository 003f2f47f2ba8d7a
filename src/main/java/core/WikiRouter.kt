/*
 * Passes back handling, with a count, to AppLogger.Tracker.back.
 */
package core

import logging.AppLogger

object WikiRouter {
    fun handleBack(tag: String, count: Int, onBack: () -> Unit) = AppLogger.Tracker.back(count, onBack)
}
