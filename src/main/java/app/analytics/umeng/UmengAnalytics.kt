/*
 * Sends analytics events to Umeng and reads Umeng remote config values with a local default. The
 * application must call init first: it pre-initializes the SDK with the UMENG_APPKEY metadata and
 * the app channel, records the policy grant, sets initState, schedules a remote-config fetch,
 * initializes the SDK and then logs boot events. Until init has run, getConfig returns the
 * caller's default without calling the SDK. The remoteConfigReady flag is set by the fetch
 * callbacks and stops further fetches once set.
 */
package app.analytics.umeng

import android.app.Application
import android.content.Context
import com.lanmetec.component.AppTheme
import com.umeng.analytics.MobclickAgent
import com.umeng.cconfig.RemoteConfigSettings
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.cconfig.listener.OnConfigStatusChangedListener
import com.umeng.commonsdk.UMConfigure
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import appinfo.AppInfo
import util.MetaData
import util.TaskRunner

class UmengAnalytics : com.lanmetec.component.Analytics {
    private val appKey: String by lazy { MetaData.getString("UMENG_APPKEY") }
    /**
     * Stays false until a fetch callback fires, so each getConfig call after init schedules
     * another fetch task until then.
     */
    public var remoteConfigReady = false

    private val applicationHolder = AppTheme.lazyApplication()
    val logger by AppTheme.logger("Umeng")
    val prefs by AppTheme.lazyPreferences()

    val application: Application
        get() {
            return applicationHolder.value
        }

    override fun attach(application: Application) {

    }

    override fun logEvent(event_id: String, content: String) {
        logger.debug { " onUmengEvent $event_id = $content" }
        MobclickAgent.onEvent(application.applicationContext, event_id, content)
    }

    var cache = HashMap<String, String>()

    override fun getConfig(configeName: String, default: String): String {
        var remoteConfig = default
        // initState is set only in init, so before init getConfig("x", "a") returns "a".
        if (initState != null) {
            fetchRemoteConfig()

            var value = UMRemoteConfig.getInstance().getConfigValue(configeName)
            logger.debug { "getRemoteConfigValue updateOnlineConfig $configeName = $value" }

            // A missing or empty remote value falls back to the default: a value of "" with
            // default "5" returns "5".
            if (value == null || value.equals("")) {
                value = default
            }

            remoteConfig = value
        }

        return remoteConfig!!
    }

    private var initState: String? = null

    fun trackBoot() {
        val sf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = sf.format(System.currentTimeMillis())

        // The marker is written once and never cleared here, so user_count is sent only on the
        // first boot for this preferences store, while boot_count is sent on every call.
        val count = prefs.getString("event_onActivityCreate", "")
        if (count.length == 0) {
            prefs.putString("event_onActivityCreate", "booted")
            logEvent("user_count", AppInfo.instance.channel())
        }
        logEvent("boot_count", AppInfo.instance.channel())
    }

    override fun init() {
        preInit(application)
        // Runs after preInit, which has already passed the app key and channel to the SDK.
        UMConfigure.submitPolicyGrantResult(application, true)
        initState = "inited"
        logger.debug { "init" }
        // Only schedules the fetch task, so it returns before any remote value is available.
        fetchRemoteConfig()
        UMConfigure.init(
            application.applicationContext,
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        trackBoot()
    }

    fun preInit(context: Context) {

        var umOnlineConfigure = UMRemoteConfig.getInstance()
        // Auto-update is turned on here, but the fetch task later turns it off again before it
        // registers its listener.
        umOnlineConfigure.setConfigSettings(
            com.umeng.cconfig.RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build())
        logger.debug { "pre init key=${appKey} channel=${AppInfo.instance.channel()}" }

        UMConfigure.preInit(application, appKey, AppInfo.instance.channel())
    }

    fun fetchRemoteConfig() {
        if (!remoteConfigReady) {
            logger.debug { "updateOnlineConfig start" }
            // The task does not read any values. It switches off auto-update and registers the
            // listener, and results arrive later through the callbacks.
            TaskRunner.runTask("getRemoteConfigValue", 2) {

                UMRemoteConfig.getInstance()
                    .setConfigSettings(RemoteConfigSettings.Builder()
                        .setAutoUpdateModeEnabled(false).build());
                UMRemoteConfig.getInstance()
                    .setOnNewConfigfecthed(object : OnConfigStatusChangedListener {
                        override fun onFetchComplete() {
                            logger.debug { "updateOnlineConfig onFetchComplete" }
                            // Activates the fetched values so that later getConfigValue calls can
                            // see them. Readiness is set on fetch and again on activation.
                            UMRemoteConfig.getInstance().activeFetchConfig()
                            remoteConfigReady = true
                        }

                        override fun onActiveComplete() {
                            logger.debug { "updateOnlineConfig onActiveComplete" }
                            remoteConfigReady = true
                        }


                    })
            }
        }
    }

    private val adPosCountKey = "ad_pos_count"
    private val logErrorKey = "log_error"
    private val shareKey = "share"

    private var bootTime = -1L

}
