/*
 * Loads and shows a rewarded video ad through the ad SDK for the base reward-ad component. Loading
 * waits on GoMoreAdMgr's config step. It then builds a one-ad vertical slot from the current
 * strategy's reward code id and hands loadResult the loaded ad, or null on any failure. A show
 * starts only when the mediation manager reports the ad ready. A per-show flag records whether the
 * reward was earned, and a close or a video error reports that flag. Destroying does nothing.
 */
package com.velvono.common.ad

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.lanmetec.component.BaseRewardAd
import kotlin.jvm.internal.Ref

class RewardAD : BaseRewardAd<TTRewardVideoAd>() {

    /**
     * A null ad or a null mediation manager counts as not ready, so a missing ad can be passed
     * here.
     */
    override fun isReady(ad: TTRewardVideoAd?): Boolean {
        return ad?.mediationManager?.isReady ?: false
    }

    /**
     * The getter builds a new lambda on each read. The activity it receives is the one used to
     * create the native loader.
     */
    override val adLoader: (activity: Activity, loadResult: (TTRewardVideoAd?) -> Unit) -> Unit get() {
        return { activity, loadResult ->
            GoMoreAdMgr.runAfterConfigLoadSuccess({
                // On this path loadResult gets a null ad and no ad request is sent.
                loadResult(null)
            }, {
                TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
                    AdSlot.Builder()
                        .setCodeId(mADStrategy.current().mAdKeyInfo.rewardCodeId()) //广告位id
                        .setAdCount(1)
                        .setUserID("rewardTestId") //用户id,必传参数
                        .setOrientation(TTAdConstant.VERTICAL) //设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                        .setMediaExtra("11111111111111111")
                        .build(),
                    object : TTAdNative.RewardVideoAdListener {
                        // Any load error reaches the caller as null, the same as the config path.
                        // The code and message only go to the log.
                        override fun onError(code: Int, message: String?) {
                            log("onError code = $code msg = $message")
                            loadResult(null)
                        }

                        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                            log("onRewardVideoAdLoad")
                            loadResult(ad)
                        }

                        override fun onRewardVideoCached() {
                            log("onRewardVideoCached")
                        }

                        // Unlike the overload without arguments, which only logs, this overload
                        // also hands the cached ad to loadResult.
                        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                            loadResult(ad)
                        }
                    })
            })
        }
    }

    /**
     * No cleanup is done, so the ad object is left as it is when the base class destroys it.
     */
    override val adDestoryer: (TTRewardVideoAd) -> Unit get() {
        return {
        }
    }

    override val adShower: (activity: Activity, ad: TTRewardVideoAd, showResult: (Boolean) -> Unit) -> Unit get() {
        return { activity, ad, result ->
            val finished = Ref.BooleanRef()
            // The result is reported once per show, by whichever of close and error comes first.
            val showResult = reportOnce(result)
            // Each show gets its own flag, which starts false and is captured by the listener
            // below. An ad that is not ready gets no listener and is not shown.
            if (ad.mediationManager.isReady) {
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        log("onAdShow")
                    }
                    override fun onAdVideoBarClick() {
                        log("onAdVideoBarClick")
                    }
                    override fun onAdClose() {
                        log("onAdClose")
                        // Reports the flag as it stands at close: true after a completed video or
                        // a valid reward arrival, and false if neither event came.
                        showResult(finished.element)
                    }
                    override fun onVideoComplete() {
                        log("onVideoComplete")
                        finished.element = true
                    }
                    override fun onVideoError() {
                        log("onVideoError")
                        showResult(finished.element)
                    }
                    // Verification, a tap on the bar and a skip leave the flag unchanged. Only a
                    // completed video or a valid onRewardArrived marks the reward.
                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                    }
                    override fun onSkippedVideo() {
                       log("onSkippedVideo")
                    }

                    // This assigns the flag rather than adding to it. A completed video followed
                    // by isRewardValid = false ends as false, and a valid reward without
                    // onVideoComplete ends as true.
                    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                       log("onRewardArrived, extra: ${extraInfo?.toString()}")
                        finished.element = isRewardValid
                    }
                })
                // The listener is attached first so that callbacks from this show reach finished
                // and showResult.
                ad.showRewardVideoAd(activity)
            }
        }
    }

}
