/*
 * Callback that resets AppLogger.Tracker each time it is invoked.
 */
package n3

import q3.AppLogger

object ResetDefaultAction : () -> Unit {
    override fun invoke() {
        AppLogger.Tracker.reset()
    }
}
