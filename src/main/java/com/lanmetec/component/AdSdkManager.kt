/*
 * Provides an AdSdk whose ad slots all finish at once: loaders call back right away, showers
 * report the ad as shown, and readiness checks pass. Banner, interstitial, reward and splash hold
 * a NoopAdSlot, the native and native-banner lists start with one NoopAdSlot each, and both
 * self-rendering lists start with a PlaceholderAdSlot. initialize returns the same instance
 * without any setup, and the lifecycle and consent hooks do nothing, so callers can follow their
 * usual call order with no side effects.
 */
package com.lanmetec.component

import android.app.Activity
import android.app.Application
import holder.ActivityHolder

class AdSdkManager : AdSdk {
    private var inited = false
    fun isInitialized() = inited

    override var nativeBanner: ArrayList<CachedAdSource<*>> = arrayListOf(NoopAdSlot())

    override var banner: AdSource<*> = NoopAdSlot()

    override var interstitial: AdPlacement<*> = NoopAdSlot()

    override var reward: AdPlacement<*> = NoopAdSlot()

    override var native: ArrayList<CachedAdSource<*>> = arrayListOf(NoopAdSlot())

    /**
     * These lists use PlaceholderAdSlot, whose loader passes "true" rather than null to its
     * callback.
     */
    override var nativeSelfRendering: ArrayList<CachedAdSource<*>> = arrayListOf(PlaceholderAdSlot())

    override var nativeSelfRenderingBig: ArrayList<CachedAdSource<*>> = arrayListOf(PlaceholderAdSlot())

    override var splash: AdSource<*> = NoopAdSlot()

    /**
     * Loads with a null value, reports every show as successful and releases nothing.
     */
    class NoopAdSlot : CachedAdSource<String>() {

        override fun isReady(value: String?): Boolean = true

        override val adLoader: (Activity, (name: String?) -> Unit) -> Unit
            get() = { _, onloader ->
                onloader(null)
            }

        override val adShower: (Activity, value: String, onshower: (showed: Boolean) -> Unit) -> Unit
            get() = { _, _, onshower ->
                onshower(true)
            }

        override val adDestoryer: (value: String) -> Unit
            get() = {

            }
    }

    override fun initialize(application: Application): AdSdk {
        return this
    }

    override fun initializeSucceed(): Boolean = true

    override var mAdKeyInfo: AdKeyInfo = AdKeyInfo()

    override fun onActivityCreate(activity: Activity) {
    }

    override fun personalAds(allow: Boolean) {
    }

    override fun onActivityStart(activity: Activity) {
    }

    override fun onActivityResume(activity: Activity) {
    }

    override fun onActivityRestart(activity: Activity) {
    }

    override fun onActivityPause(activity: Activity) {
    }

    override fun onActivityStop(activity: Activity) {
    }

    override fun onActivityDestroy(activity: Activity) {
    }

    override fun onActivityBackpress(activity: Activity) {
    }

    override var mActivityHolder: ActivityHolder = ActivityHolder()
}
