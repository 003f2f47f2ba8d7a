package tracking

import appinfo.AppInfo
import com.lanmetec.component.Analytics
import org.koin.core.context.GlobalContext

object Tracker {
    /** Starts the analytics the program reports to, for this installed app. */
    fun init(appInfo: AppInfo) {
        val analytics = GlobalContext.get().get<Analytics>()
        analytics.attach(appInfo.application)
        analytics.init()
    }
}
