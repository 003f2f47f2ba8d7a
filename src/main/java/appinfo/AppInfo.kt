package appinfo

import android.app.Application
import com.lanmetec.component.AppTheme
import util.MetaData

/** The installed app: its channel comes from the UMENG_CHANNEL meta-data, "" when unset. */
class AppInfo(val application: Application) {
    fun channel(): String = MetaData.getString("UMENG_CHANNEL")

    companion object {
        val instance: AppInfo by lazy { AppInfo(AppTheme.lazyApplication().value) }
        fun get(): AppInfo = instance
    }
}
