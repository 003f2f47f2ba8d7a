package com.lanmetec.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import core.AppContext

/** Opens an app's page in an installed app store. */
object MarketLauncher {
    /** The package of an app that handles market:// links, or null when there is none. */
    fun findMarketApp(): String? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppContext.get().packageName))
        return AppContext.get().packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.packageName
    }

    fun launch(ctx: Context, appPackageName: String, marketPackage: String) {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")).apply {
            setPackage(marketPackage)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
