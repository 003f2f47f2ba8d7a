/*
 * Forwards named events with their content to the Analytics bound in Koin, through one shared
 * EventTracker.
 */
package analytics

import com.lanmetec.component.Analytics
import org.koin.core.context.GlobalContext

/** Sends named events to the bound Analytics. */
class EventTracker private constructor() {
    fun track(event: String, content: String) {
        // Looks Analytics up again on each call.
        GlobalContext.get().get<Analytics>().logEvent(event, content)
    }

    companion object {
        private val instance = EventTracker()
        fun getInstance(): EventTracker = instance
    }
}
