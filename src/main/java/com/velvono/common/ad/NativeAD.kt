/*
 * Loads feed ads through the TTAdSdk ad manager and shows them inside a host view group, either as
 * an express ad that the SDK renders or through a self-rendered layout. Loaded ads go into readyAD
 * and mNativeADHolder, and adLoader returns one of them taken from the holder. isReady tests
 * membership in readyAD. adShower removes the shown ad from readyAD before adding it to the
 * container returned by vg().
 */
package com.velvono.common.ad

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.lanmetec.component.CachedAdSource
import screen.ScreenMetrics
import util.ViewUtils

/**
 * videoRect defaults to a third of the screen width by 1.8 times that width. On a 1080 px wide
 * screen it is 360 by 648 px, and it is used both as the accepted image size and as the size of
 * the self-rendered view.
 */
open class NativeAD(open val layoutID: Int = R.layout.ad_native_self_rendering, open val videoRect: Pair<Int, Int> = (ScreenMetrics.widthPx() / 3) to (ScreenMetrics.widthPx().toDouble() * 1.8 / 3).toInt(), open val nativeADID : ()-> String): CachedAdSource<TTFeedAd>() {
  // ads that were loaded but have not been shown yet
  var readyAD = arrayListOf<TTFeedAd>()

  override val adLoader get() =
    { activity: Activity, loadResult: (TTFeedAd?) -> Unit ->
      GoMoreAdMgr.runAfterConfigLoadSuccess({
        loadResult(null)
      }) {
        log("native render load start")
        val mTTAdNativeFeed = TTAdSdk.getAdManager().createAdNative(activity)
        // Asks for up to three ads per request, with an express width of 82% of the screen width
        // in dp.
        val adSlot = AdSlot.Builder()
          .setCodeId(nativeADID())
          .setImageAcceptedSize(videoRect.first, videoRect.second)
          .setAdCount(3)
          .setExpressViewAcceptedSize(ScreenMetrics.widthDp(0.82f), 0f).build()

        mTTAdNativeFeed.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
          override fun onError(code: Int, message: String?) {
            loge("nativeAD.loadAd id=${nativeADID()} | $code $message")
            loadResult(null)
          }
          override fun onFeedAdLoad(mData: List<TTFeedAd>?) {
            // When the list is null, loadResult is never called.
            if (mData != null){
              var title = ""
              for (x in mData)
                title += ("${x.title}|")
              log("nativeAD.loadAd id=${nativeADID()} onAdLoaded ${mData.size} titles=$title")
              for (x in mData)
                readyAD.add(x)
              mNativeADHolder.addAll(mData)
              // Every loaded ad enters both readyAD and the holder, and the caller receives the
              // value of mNativeADHolder.pop().
              loadResult(mNativeADHolder.pop())
            }
          }
        })
      }
    }

  override fun isReady(ad: TTFeedAd?) = readyAD.contains(ad)

  override val adDestoryer: (TTFeedAd) -> Unit get() = {
    log("getAdDestoryer 销毁 ad.title=" + it.title)
    it.destroy()
  }

  /**
   * If vg() returns null, nothing is added and showResult is never called. The ad is still removed
   * from readyAD, so isReady is false for it afterwards.
   */
  override val adShower: (Activity, TTFeedAd, (Boolean) -> Unit) -> Unit get() = { activity, ad, showResult ->
    log("native render show start ad.ready = ${isReady(ad)}")
    if (readyAD.contains(ad))
      readyAD.remove(ad)
    log("isReady mediaExtraInfo onShow = ${ad.mediaExtraInfo?.get("ready")} ")
    vg()?.let { vg ->
      val expressView = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_native_express, null, false)
      ViewUtils.prepare(expressView)
      vg.addView(expressView)
      val adContainer = expressView.findViewById<ViewGroup>(R.id.iv_listitem_express)!!

      log("button text ${ad.buttonText}")
      log("isReady = ${ad.mediationManager.isReady}")
      log("isExpress = ${ad.mediationManager.isExpress}")
      if (ad.mediationManager.isExpress) {
        log("native is express")
        // Any dislike event empties the container and removes the ad view.
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
          override fun onShow() {
            adContainer.removeAllViews()
          }

          override fun onSelected(position: Int, value: String?, enforce: Boolean) {
            adContainer.removeAllViews()
          }

          override fun onCancel() {
            adContainer.removeAllViews()
          }
        })

        ad.setExpressRenderListener(object : MediationExpressRenderListener {
          override fun onAdClick() {
            log("native render onAdClick")
          }

          override fun onAdShow() {
            log("native render onAdShow")
            log("native render ad mediaExtraInfo ${ad.mediaExtraInfo}")
            // Success is reported when the express ad is shown. onRenderFail reports nothing.
            showResult(true)
          }

          override fun onRenderFail(view: View?, msg: String?, code: Int) {
            log("native render onRenderFail")
          }

          override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
            log("native render onRenderSuccess")
            // The ad view is detached from any previous parent first, because Android does not
            // allow adding a view that already has a parent.
            ad.adView?.also { av ->
              if (av.parent != null)
                (av.parent as ViewGroup).removeView(av)
              adContainer.addView(av)
            }
          }
        })
        log("native render start")
        ad.render()
      } else {
        log("native is self render")
        render(activity, adContainer, ad, layoutID)?.also {
          it.layoutParams = ViewGroup.LayoutParams(videoRect.first, videoRect.second)
          adContainer.removeAllViews()
          adContainer.addView(it)
        }
        // Success is reported right away, even when render returns null and nothing is added.
        showResult(true)
      }
    }
  }
}
