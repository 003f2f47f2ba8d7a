package com.lanmetec.component

import android.app.Activity
import android.app.Application
import holder.ActivityHolder

/**
 * The ad manager the app binds: its slots, the key info they read their code ids from, and the
 * activity lifecycle hooks.
 */
interface AdSdk {
    var banner: AdSource<*>
    var interstitial: AdPlacement<*>
    var reward: AdPlacement<*>
    var splash: AdSource<*>
    var native: ArrayList<CachedAdSource<*>>
    var nativeBanner: ArrayList<CachedAdSource<*>>
    var nativeSelfRendering: ArrayList<CachedAdSource<*>>
    var nativeSelfRenderingBig: ArrayList<CachedAdSource<*>>

    var mAdKeyInfo: AdKeyInfo
    var mActivityHolder: ActivityHolder

    fun initialize(application: Application): AdSdk
    fun initializeSucceed(): Boolean
    fun personalAds(allow: Boolean)

    fun onActivityCreate(activity: Activity)
    fun onActivityStart(activity: Activity)
    fun onActivityResume(activity: Activity)
    fun onActivityRestart(activity: Activity)
    fun onActivityPause(activity: Activity)
    fun onActivityStop(activity: Activity)
    fun onActivityDestroy(activity: Activity)
    fun onActivityBackpress(activity: Activity)
}
