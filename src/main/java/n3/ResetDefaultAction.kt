package n3

import kotlin.jvm.internal.Lambda
import q3.AppLogger

object ResetDefaultAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Lets AppLogger.Tracker.reset be passed wherever a no-argument handler is expected.
        AppLogger.Tracker.reset()
    }
}
