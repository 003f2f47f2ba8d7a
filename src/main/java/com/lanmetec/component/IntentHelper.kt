/*
 * Builds and launches intents for sharing and opening files, app-store pages, app settings and URI
 * or URL targets. It resolves the handling app before launching. startActivity(context, intent) is
 * the common exit: it only launches when resolveAppInfo finds a handler, logs and tracks the
 * handler's label, then starts it. The store helpers try a market app first, then the Play
 * package, then any viewer, and finally show a toast.
 */
package com.lanmetec.component

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import analytics.EventTracker
import core.AppContext

object IntentHelper {
    /**
     * Only the first matching activity's package is used. If that package lookup fails, the label
     * falls back to "unknown" and the icon to null, but a pair is still returned.
     */
    fun resolveAppInfo(intent: Intent) : Pair<String,Drawable?>? {
        val pm = AppContext.get().packageManager
        val resolveInfo: List<ResolveInfo> = pm.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY)

        if( resolveInfo.isEmpty()) {
            return null
        }
        val appInfo = try {
            pm.getApplicationInfo(resolveInfo.first().activityInfo.packageName, 0)
        } catch (ex: PackageManager.NameNotFoundException) {
            AppLogger.getLogger().log { "APP LABEL $ex" }
            null
        }

        val appLabel = appInfo?.let { pm.getApplicationLabel(it) } ?: "unknown"
        val appIcon = appInfo?.let { pm.getApplicationIcon(it) }

        return Pair(appLabel.toString(),appIcon)
    }

    fun isPinduoduoInstalled(): Boolean {
        return canHandleUrl("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html")
    }

    /**
     * A null context still builds the authority string, then fails at the forced non-null, and
     * that exception is caught to return null. Any FileProvider error, such as a path outside the
     * configured roots, also yields null.
     */
    fun getFileUri(context: Context?, file: File): Uri? {
        return try {
            val authority: String = context?.packageName + ".mandiprovider"
            FileProvider.getUriForFile(
                context!!,
                authority,
                file
            )
        } catch (ex: Exception) {
            null
        }
    }

    fun getMimeType(path: String?): String {
        var type : String = "*/*"
        val metaRetriever = MediaMetadataRetriever()
        if (path != null) {
            try {
                metaRetriever.setDataSource(path)
                type = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: type
            } catch (_: RuntimeException) {
            }
        }
        metaRetriever.release()
        return type
    }

    /**
     * Returns without acting on a null activity.
     */
    fun shareFile(activity: Activity?, path: String,
                  action: String, title: String,
                  uri: Uri? = null) {
        if (activity == null) {
            return
        }

        val file = File(path)
        // An explicitly passed uri takes priority over the FileProvider one. If both are null,
        // nothing is started.
        val fileUri = getFileUri(activity, file)
        (uri ?: fileUri)?.let { sharedFileUri ->
            val share = Intent(action)

            share.putExtra(Intent.EXTRA_STREAM, sharedFileUri)
            // setting the type alone would clear the data, so both are set together
            share.setDataAndType(sharedFileUri, getMimeType(path))
            // The read-grant flag lets the receiving app open the content URI.
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            activity.startActivity(Intent.createChooser(share, title))
        }
    }

    /**
     * A blank URL returns false straight away, skipping the log. A parse failure from
     * Intent.parseUri is not caught here and propagates to the caller.
     */
    fun canHandleUrl(intentUrl: String) : Boolean {
        val available =
        if(intentUrl.isNotBlank()) {
            val intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME)

            val packageManager = AppContext.get().packageManager
            val list = packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            list.size > 0
        }
        else {
            return false
        }
        AppLogger.getLogger().log { "intentIsAvailable $intentUrl = $available" }

        return available
    }

    fun openFile(activity: Activity?, file: File, type: String?) {
        shareFile(activity, file.absolutePath, Intent.ACTION_VIEW, "view")
    }

    fun openFile(activity: Activity?, path: String, type: String? = null) {
        openFile(activity, File(path), type)
    }

    fun openAppInStore(ctx: Context, appPackageName: String = ctx.packageName) {
        AppLogger.getLogger().log { "openGP appPackageName = $appPackageName" }
        MarketLauncher.findMarketApp()?.let {
            MarketLauncher.launch(ctx,appPackageName, it)
        } ?: openUriInMarket(ctx, buildMarketUrl(appPackageName))
    }

    /**
     * Tries up to three outcomes in order: the intent pinned to packageName, the same intent with
     * no package so any handler can take it, and finally a toast.
     */
    fun openUriInMarket(ctx: Context, uri: String, packageName: String = "com.android.vending") {
        val myUri = Uri.parse(uri)
        val ok:Boolean = try {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, myUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage(packageName)
            })
            true
        } catch (_: ActivityNotFoundException) {
            false
        }
        if (ok) {
            return
        }
        try {
            ctx.startActivity(Intent(Intent.ACTION_VIEW, myUri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            return
        } catch (_: ActivityNotFoundException) {
        }
        Toast.makeText(
            ctx, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Opens the system details page for this context's own package. The new-task flag allows
     * launching from a non-activity context.
     */
    fun Context.openAppSettings() : Unit {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", this@openAppSettings.packageName, null)
        }.also {
            this@openAppSettings.startActivity(it)
        }
    }

    fun buildMarketUrl(packageName: String): String {
        return Uri.decode("market://details?id=" + packageName)
    }

    /**
     * Parse errors are not caught here. An intent that resolves to no handler is silently not
     * started by startActivity.
     */
    fun startIntentUri(context: Context?, uri: String) {

        val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)

        startActivity(context, intent)
    }

    /**
     * Any exception from parsing or launching is swallowed, so onSucceed never runs on failure.
     */
    fun startActivity(context: Context?, urlString: String, onSucceed: () -> Unit) {
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP

            startActivity(context, i, onSucceed)
        } catch (_: Exception) {}
    }

    fun startActivity(
        context: Context?, intent: Intent,
        onSucceed: () -> Unit = {}
    ) {
        // Plain assignment replaces any flags the caller set, including those from a parsed
        // intent: URI.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // With no resolvable handler, nothing is logged, tracked or started.
        resolveAppInfo(intent)?.let { (label, icon) ->
            AppLogger.getLogger().log { "start_activity ${intent.data} $label" }

            EventTracker.getInstance().track("start_activity", label)

            // onSucceed runs before the launch, and it runs even when context is null and no
            // activity is started.
            onSucceed()
            context?.startActivity(intent)
        }
    }
}
