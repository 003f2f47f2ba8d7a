/*
 * Implements the AdSdk contract on top of TTAdSdk with mediation enabled: every banner,
 * interstitial, reward, native and splash slot is built once when the manager is created, and each
 * slot that takes a lambda reads its placement id from mAdKeyInfo only when that lambda runs.
 * initialize() starts the SDK once through the initOnce lazy property. runAfterConfigLoadSuccess
 * lets callers branch on whether that start has finished. mAdKeyInfo is state shared by all of
 * these, so it must be filled in before initialize() is called and before any slot loads.
 */
package com.velvono.common.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.provider.Settings
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lanmetec.component.AdKeyInfo
import com.lanmetec.component.AdPlacement
import com.lanmetec.component.AdSdk
import com.lanmetec.component.AdSource
import com.lanmetec.component.AppTheme
import com.lanmetec.component.CachedAdSource
import com.lanmetec.component.MainTab
import com.lanmetec.component.repeatTimes
import holder.ActivityHolder
import screen.ScreenMetrics
import java.util.ArrayList

/**
 * GoMore 融合广告服务
 */
class GoMoreAdMgr : AdSdk {
    val mApp: Application by AppTheme.lazyApplication()
    override var mAdKeyInfo: AdKeyInfo = AdKeyInfo()
    override var mActivityHolder: ActivityHolder = ActivityHolder()
    /**
     * The id is supplied as a lambda, so replacing or updating mAdKeyInfo after construction still
     * reaches this slot.
     */
    override var banner: AdSource<*> = BannerAD(0) { mAdKeyInfo.bannerId }
    override var interstitial: AdPlacement<*> = InterstitialAD()
    override var reward: AdPlacement<*> = RewardAD()

    override var native: ArrayList<CachedAdSource<*>> = run {
        val result = arrayListOf<CachedAdSource<*>>()
        repeatTimes(1) { result.add(NativeAD { mAdKeyInfo.nativeId }) }
        result
    }
    override var nativeBanner: ArrayList<CachedAdSource<*>> = run {
        val result = arrayListOf<CachedAdSource<*>>()
        repeatTimes(1) { result.add(NativeAD { mAdKeyInfo.nativeBannerId }) }
        result
    }
    override var nativeSelfRendering: ArrayList<CachedAdSource<*>> = run {
        val result = arrayListOf<CachedAdSource<*>>()
        repeatTimes(1) { result.add(NativeAD(layoutID = R.layout.ad_native_self_rendering) { mAdKeyInfo.nativeSelfRenderingId }) }
        result
    }
    override var nativeSelfRenderingBig: ArrayList<CachedAdSource<*>> = run {
        // The video area is 95% of the screen width at a 16:9 ratio using integer division; for a
        // 1080 px wide screen, widthPx is 1026 and heightPx is 1026*720/1280 = 577.
        val widthPx = (ScreenMetrics.widthPx() * .95).toInt()
        val heightPx = widthPx * 720 / 1280
        val result = arrayListOf<CachedAdSource<*>>()
        repeatTimes(1) {
            result.add(
                NativeAD(
                    layoutID = R.layout.ad_native_self_rendering_big,
                    videoRect = widthPx to heightPx
                ) { mAdKeyInfo.nativeSelfRenderingBigId })
        }
        result
    }
    override var splash: AdSource<*> = SplashAD()

    override fun initialize(application: Application): AdSdk {
        // Reading the lazy property forces its initializer, which runs only on the first read per
        // instance; later calls return without touching TTAdSdk.
        initOnce  // call init only once
        return this
    }

    override fun initializeSucceed(): Boolean {
        // Reports the SDK's own state, so it stays false while init is pending, after a failure,
        // or when init was skipped because appId was blank.
        return TTAdSdk.isInitSuccess()
    }

    override fun onActivityBackpress(activity: Activity) {
    }

    override fun onActivityCreate(activity: Activity) {
        // Only creation attaches the activity to the holder; the other lifecycle hooks leave it
        // unchanged.
        mActivityHolder.attach(activity)
    }

    override fun onActivityDestroy(activity: Activity) {
    }

    override fun onActivityPause(activity: Activity) {
    }

    override fun onActivityRestart(activity: Activity) {
    }

    override fun onActivityResume(activity: Activity) {
    }

    override fun onActivityStart(activity: Activity) {
    }

    override fun onActivityStop(activity: Activity) {
    }

    override fun personalAds(enabled: Boolean) {
    }

    /** init only once */
    private val initOnce: GoMoreAdMgr by lazy {
        // With a blank appId no init happens, yet the lazy value is still cached, so setting appId
        // afterwards and calling initialize() again will not start the SDK.
        if (mAdKeyInfo.appId.isNotBlank()) {
            TTAdSdk.init(
                mApp.applicationContext,
                TTAdConfig.Builder()
                    .appId(mAdKeyInfo.appId)
                    .useTextureView(true)
                    .appName(mAdKeyInfo.appName)
                    .supportMultiProcess(false)
                    .debug(false)
                    .useMediation(true)
                    .build(),
                object : TTAdSdk.InitCallback {
                    override fun fail(code: Int, msg: String?) {
                    }

                    override fun success() {
                    }
                })
        }
        // The lazy value is the manager itself, which is only a marker that the block has already
        // run.
        this
    }

    companion object {
        val mL: MainTab
                by AppTheme.lazyLogger("go_more_process|TTMediationSDK|ad_holder|====================================")

        fun getAndroidId(context: Context): String? {
            mL.log { "getAndroidId start" }
            var result: String? = null
            try {
                // Any exception from the lookup is printed and swallowed, so callers get null on
                // failure.
                result = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /** SDK 初始化成功时运行 runnable，否则运行 onLoading */
        fun runAfterConfigLoadSuccess(onLoading: () -> Unit, runnable: () -> Unit) {
            // Nothing is queued for later: if init has not succeeded yet, only onLoading runs, and
            // the caller must retry to get runnable executed.
            if (TTAdSdk.isInitSuccess()) {
                mL.log { "runAfterConfigLoadSuccess initialize success" }
                runnable()
            } else {
                mL.log { "runAfterConfigLoadSuccess initialize process" }
                onLoading()
            }
        }
    }
}
