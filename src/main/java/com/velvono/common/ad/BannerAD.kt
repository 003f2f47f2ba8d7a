/*
 * Supplies load, show and destroy lambdas for express banner ads. Each load runs through
 * GoMoreAdMgr.runAfterConfigLoadSuccess, whose fallback reports null, then requests a single ad
 * and passes back the first one delivered or null on error. Showing adds the ad's view to a view
 * group and reports true at once. An ad counts as ready whenever it is non-null.
 */
package com.velvono.common.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanmetec.component.AdSource

class BannerAD(
    val bannerSize: Int,
    val bannerID: () -> String,
) : AdSource<TTNativeExpressAd>() {

    override val adLoader: (Activity, (TTNativeExpressAd?) -> Unit) -> Unit
        get() = { activity, loadResult ->
            GoMoreAdMgr.runAfterConfigLoadSuccess({ loadResult.invoke(null) }) {
                // bannerID is invoked on every load, so the slot always uses the ID current at
                // request time.
                val slot = AdSlot.Builder().setCodeId(bannerID.invoke()).setAdCount(1).build()
                TTAdSdk.getAdManager().createAdNative(activity)
                    .loadBannerExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, message: String?) {
                            loge("$code $message")
                            loadResult.invoke(null)
                        }

                        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                            // Only the first ad is used, matching the single ad requested. A null
                            // or empty list reports no ad.
                            ads?.firstOrNull().let { res ->
                                loadResult.invoke(res)
                            }
                        }
                    })
            }
        }
    /**
     * True is reported right after the view is added, without waiting for rendering.
     */
    override val adShower: (Activity, TTNativeExpressAd, (Boolean) -> Unit) -> Unit
        get() = { activity, ttNativeExpressAd, showResult ->
            addToVG(ttNativeExpressAd.expressAdView)
            showResult.invoke(true)
        }
    override val adDestoryer: (TTNativeExpressAd) -> Unit
        get() = { it.destroy() }

    override fun isReady(ad: TTNativeExpressAd?): Boolean {
        return ad != null
    }
}
