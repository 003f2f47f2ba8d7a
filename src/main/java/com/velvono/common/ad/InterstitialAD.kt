/*
 * Loads and shows one full-screen video interstitial through the TTAdSdk ad manager, plugged into
 * AdSource as three lambdas. adLoader requests a single vertical ad for the interstitial code id
 * from mADStrategy and passes the ad, or null on failure, to the caller's callback. isReady checks
 * the ad's mediation manager, and adShower shows the ad and reports back when the user closes it.
 */
package com.velvono.common.ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.lanmetec.component.AdSource

class InterstitialAD : AdSource<TTFullScreenVideoAd>() {
  override val adLoader get() =
    { activity: Activity, adLoader: (TTFullScreenVideoAd?) -> Unit ->
      GoMoreAdMgr.runAfterConfigLoadSuccess({
        adLoader(null)
      }) {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot = AdSlot.Builder()
          .setCodeId(mADStrategy.current().mAdKeyInfo.interstitialId())
          .setAdCount(1)
          .setOrientation(TTAdConstant.VERTICAL)
          .setMediaExtra("11111111111111111").build()
        // Both onFullScreenVideoAdLoad and the one-argument onFullScreenVideoCached forward the
        // ad, so the callback can be called once on load and again when the video is cached.
        mTTAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
          override fun onFullScreenVideoCached(cachedAd: TTFullScreenVideoAd?) {
            adLoader(cachedAd)
          }

          override fun onFullScreenVideoCached() = log("onFullScreenVideoCached")

          override fun onError(code: Int, message: String?) {
            loge("onInterstitialFullLoadFail $code $message ${mADStrategy.current().mAdKeyInfo.interstitialId()}")
            adLoader(null)
          }

          override fun onFullScreenVideoAdLoad(videoAd: TTFullScreenVideoAd?) = adLoader(videoAd)
        })
      }
    }

  /**
   * Returns false for a null ad or a null mediation manager, so isReady is only read when both
   * exist.
   */
  override fun isReady(ad: TTFullScreenVideoAd?): Boolean {
    return ad != null && ad.mediationManager != null && ad.mediationManager.isReady
  }

  override val adDestoryer: (TTFullScreenVideoAd) -> Unit get() = { }

  override val adShower: (Activity, TTFullScreenVideoAd,  (Boolean) -> Unit) -> Unit get() = { activity, mTTFullScreenVideoAd, onShower ->
    if (!mTTFullScreenVideoAd.mediationManager.isReady) {
      log("mTTFullScreenVideoAd is not ready")
      onShower(false)
    } else {
      // The listener is set before showFullScreenVideoAd so that the close event is caught.
      // onShower(true) comes only from onAdClose, not from onAdShow.
      mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        override fun onAdShow() {
          log("onInterstitialFullShow")
        }

        override fun onAdVideoBarClick() {
          log("InterstitialFullActivity onAdVideoBarClick")
        }

        override fun onAdClose() {
          log("InterstitialFullActivity onAdClose")
          onShower(true)
        }

        override fun onVideoComplete() {
          log("InterstitialFullActivity onVideoComplete")
        }

        override fun onSkippedVideo() {
          log("InterstitialFullActivity onSkippedVideo")
        }
      })
      mTTFullScreenVideoAd.showFullScreenVideoAd(activity)
    }
  }
}
