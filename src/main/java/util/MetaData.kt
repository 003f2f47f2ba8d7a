package util

import android.content.pm.PackageManager
import core.AppContext

object MetaData {
    /** The application's meta-data value, "" when it is not set. */
    fun getString(key: String): String {
        val context = AppContext.get()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString() ?: ""
    }
}
