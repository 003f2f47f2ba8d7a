/*
 * Loads a splash ad through the ad SDK and shows it by adding its view to the container returned
 * by vg(). Loading waits on GoMoreAdMgr's config step and sizes the image to the screen. It then
 * passes loadResult the ad, or null after an error, a timeout or the config path. A show reports
 * true on a click, a skip or the end of the countdown. If vg() returns null, nothing is attached
 * and nothing is reported.
 */
package com.velvono.common.ad

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.lanmetec.component.BaseSplashAd
import com.lanmetec.component.AdTimeoutConfig
import screen.ScreenMetrics

class SplashAD : BaseSplashAd<TTSplashAd>() {

    /**
     * Same rule as the reward ad: a missing ad or a missing mediation manager means not ready.
     */
    override fun isReady(ad: TTSplashAd?): Boolean {
        return ad?.mediationManager?.isReady ?: false
    }

    override val adLoader: (activity: Activity, loadResult: (TTSplashAd?) -> Unit) -> Unit get() {
        return { activity, loadResult ->
            //创建开屏广告请求参数AdSlot,具体参数含义参考文档
            GoMoreAdMgr.runAfterConfigLoadSuccess({
                // This path gives a null ad without building a slot or a native loader.
                loadResult(null)
            }, {
                val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
                // Asks for one ad whose image size matches the full screen width and height.
                val adSlot = AdSlot.Builder()
                    .setCodeId(mADStrategy.current().mAdKeyInfo.splashCodeId()) //广告位id
                    .setImageAcceptedSize(ScreenMetrics.widthPx(), ScreenMetrics.heightPx())
                    .setAdCount(1)
                    .build()

                //加载开屏广告
                ttAdNative.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
                    override fun onError(code: Int, message: String?) {
                        log("onError code = $code msg = $message")
                        loadResult.invoke(null)
                    }
                    // The time limit is AdTimeoutConfig's default, passed as the last loadSplashAd
                    // argument. Running out of time is handled like an error: both give null, so
                    // the caller sees a single failure shape.
                    override fun onTimeout() {
                        log("onTimeout")
                        loadResult.invoke(null)
                    }
                    override fun onSplashAdLoad(ad: TTSplashAd?) {
                        log("onSplashAdLoad")
                        loadResult.invoke(ad)
                    }
                }, AdTimeoutConfig.timeoutMillis(AdTimeoutConfig.defaultTimeout()))
            })
        }
    }

    /**
     * No cleanup is done for the splash ad.
     */
    override val adDestoryer: (TTSplashAd) -> Unit get() {
        return {

        }
    }

    override val adShower: (activity: Activity, ad: TTSplashAd, showResult: (Boolean) -> Unit) -> Unit get() {
        return{ activity, ad, result ->
            // The result is reported once per show, by the first of click, skip and time-over.
            val showResult = reportOnce(result)
            // The listener is set and the view is added only when vg() returns a container.
            vg()?.let {
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    // Each reporting event passes true. Unlike the reward ad, there is no flag,
                    // and this listener never reports false.
                    override fun onAdClicked(view: View?, type: Int) {
                        log("onAdClicked")
                        showResult.invoke(true)
                    }

                    override fun onAdShow(view: View?, type: Int) {
                        log("onAdShow")
                    }

                    override fun onAdSkip() {
                        log("onAdSkip")
                        showResult.invoke(true)
                    }

                    override fun onAdTimeOver() {
                        log("onAdTimeOver")
                        showResult.invoke(true)
                    }
                })
                // The view is added after the listener is set, so callbacks from this show reach
                // showResult.
                it.addView(ad.splashView)
            }
        }
    }


}
