/*
 * A Boolean callback that ignores its argument and only records a tracking call.
 */
package app.home

import logging.AppLogger

object BooleanNoOpAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        AppLogger.Tracker.track()
    }
}
