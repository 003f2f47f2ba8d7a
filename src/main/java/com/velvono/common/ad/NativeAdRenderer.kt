/*
 * Turns one feed ad into a view. render inflates the given layout, collects its views into an
 * AdViewHolder and builds a MediationViewBinder. It then calls bindAd, which registers click
 * targets and fills the texts, images, button and compliance block. When the ad carries a custom
 * video URL, playVideo plays it in a new VideoView and reports start, error and finish back to the
 * ad. render then sets video and download listeners that only log, and binds again. Only an
 * inflation failure returns null; any later failure is logged and the partly bound view is still
 * returned.
 */
package com.velvono.common.ad

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.VideoView

import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder
import com.lanmetec.component.AppTheme

import core.AppContext
import screen.ScreenMetrics

/**
 * Module-wide logger shared by every function here through log.
 */
val logger by AppTheme.logger("adholder")

fun render(
    activity: Activity,
    adContainer: ViewGroup,
    mTTFeedAd: TTFeedAd, layout: Int,
): View? {
    var view: View? = null
    val holder = AdViewHolder()
    try {
        // The view is inflated without a parent, and nothing here adds it to adContainer, so the
        // caller must attach the returned view.
        view = LayoutInflater.from(activity).inflate(layout, null, false)
    } catch (t: Exception) {
        log("native render fail ${t.message} $t")
        t.printStackTrace()
        return null
    }

    try {

        log("native render start")
        holder.titleText = view.findViewById(R.id.tv_listitem_ad_title)
        holder.mainImage = view.findViewById(R.id.iv_listitem_main_image)
        holder.descText = view.findViewById(R.id.tv_listitem_ad_desc)
        holder.sourceText = view.findViewById(R.id.tv_listitem_ad_source)
        log("native render 1")
        holder.videoContainer = view.findViewById(R.id.iv_listitem_video)
        holder.iconImage = view.findViewById(R.id.iv_listitem_icon)
        holder.dislikeImage = view.findViewById(R.id.iv_listitem_dislike)
        holder.creativeButton = view.findViewById(R.id.btn_listitem_creative)

        log("native render 2")

        holder.logoLayout =
            view.findViewById(com.velvono.common.ad.R.id.tt_ad_logo) // 穿山甲广告logo区域

        holder.appInfoLayout = view.findViewById(com.velvono.common.ad.R.id.app_info)

        holder.appNameText = view.findViewById(com.velvono.common.ad.R.id.app_name)
        holder.authorNameText = view.findViewById(com.velvono.common.ad.R.id.author_name)
        holder.packageSizeText = view.findViewById(com.velvono.common.ad.R.id.package_size)
        holder.permissionsUrlText = view.findViewById(com.velvono.common.ad.R.id.permissions_url)
        holder.permissionsContentText =
            view.findViewById(com.velvono.common.ad.R.id.permissions_content)
        holder.privacyText =
            view.findViewById(com.velvono.common.ad.R.id.privacy_agreement)
        holder.versionText = view.findViewById(com.velvono.common.ad.R.id.version_name)

        log("native render 3")

        // The binder repeats the ids looked up above and pairs them with the large-video layout
        // id.
        holder.binder = MediationViewBinder.Builder(R.layout.listitem_ad_large_video)
            .titleId(R.id.tv_listitem_ad_title)
            .sourceId(R.id.tv_listitem_ad_source)
            .descriptionTextId(R.id.tv_listitem_ad_desc)
            .mediaViewIdId(R.id.iv_listitem_video)
            .callToActionId(R.id.btn_listitem_creative)
            .logoLayoutId(R.id.tt_ad_logo) // 穿山甲广告logo区域
            .iconImageId(R.id.iv_listitem_icon)
            .build()

        log("native render 4")

        // A second, identical bind runs at the end, so click registration and the text and image
        // setup happen twice per render.
        bindAd(activity, adContainer, mTTFeedAd, view, holder)

        log("native render 5")

        // Playback starts only for a custom video with a non-empty URL; when customVideo is null,
        // videoUrl stays null and playback is skipped.
        var videoUrl: String? = null
        val customVideo = mTTFeedAd.customVideo
        if (customVideo != null) {
            videoUrl = customVideo.videoUrl
        }

        log("native render videoUrl = $videoUrl")
        log("native render mainIcon = ${mTTFeedAd.imageList.firstOrNull()?.imageUrl}")

        if (!TextUtils.isEmpty(videoUrl)) {
            // The !! throws when the layout has no video container. The outer catch then logs it,
            // which also skips the listener setup and the second bind.
            playVideo(holder.videoContainer!!, videoUrl ?: "", mTTFeedAd)
        }

        // 设置listiner,监听视频播放状态等
        mTTFeedAd.setVideoAdListener(object : TTFeedAd.VideoAdListener {
            override fun onVideoLoad(ttFeedAd: TTFeedAd?) {
                log("native render onVideoLoad")
                //Video is loaded and can be played.
            }

            override fun onVideoError(errCode: Int, extraCode: Int) {
                log("native render onVideoError")
                //Error during video playback
            }

            override fun onVideoAdStartPlay(ttFeedAd: TTFeedAd?) {
                //Start video playback
                log("native render onVideoAdStartPlay")
            }

            override fun onVideoAdPaused(ttFeedAd: TTFeedAd?) {
                //Video playback paused
                log("native render onVideoAdPaused")
            }

            override fun onVideoAdContinuePlay(ttFeedAd: TTFeedAd?) {
                //Video playback resumed
                log("native render onVideoAdContinuePlay")
            }

            override fun onProgressUpdate(current: Long, duration: Long) {
                //Video playback progress callback
                log("native render onProgressUpdate")
            }

            override fun onVideoAdComplete(ttFeedAd: TTFeedAd?) {
                //Callback after video playback is complete
                log("native render onVideoAdComplete")
            }
        })
        // The download callbacks likewise only log.
        mTTFeedAd.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
                log("setDownloadListener")
            }

            override fun onDownloadActive(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?,
            ) {
                //Downloading
                log("onDownloadActive")
            }

            override fun onDownloadPaused(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?,
            ) {
                //Download paused
                log("onDownloadPaused")
            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?,
            ) {
                //Download failed
                log("onDownloadFailed")
            }

            override fun onDownloadFinished(
                totalBytes: Long,
                fileName: String?,
                appName: String?
            ) {
                //Download completed
                log("onDownloadFinished")
            }

            override fun onInstalled(fileName: String?, appName: String?) {
                //Installation complete
                log("onInstalled")
            }
        })

        bindAd(activity, adContainer, mTTFeedAd, view, holder)

    } catch (t: Exception) {
        log("native render fail ${t.message} $t")
        t.printStackTrace()
    }
    return view
}

/**
 * Adds a fresh VideoView to the container and starts it from the URL. Start, error and finish are
 * mirrored to the ad's custom video reporter. With a null ad the video still plays, but nothing is
 * reported.
 */
private fun playVideo(container: ViewGroup, videoUrl: String, vad: TTFeedAd?) {
    var mVideoView: VideoView? = VideoView(AppContext.context())
    container.addView(mVideoView)
    var customVideoReporter: TTFeedAd.CustomizeVideo? = vad?.customVideo

    mVideoView?.setVideoURI(Uri.parse(videoUrl))
    //设置视频播放失败的回调接口
    mVideoView?.setOnErrorListener { mp, what, extra ->
        customVideoReporter?.reportVideoError(mVideoView!!.currentPosition, what, extra)
        false
    }
    //设置一个播放完成的回调接口
    mVideoView?.setOnCompletionListener { mp ->
        customVideoReporter?.reportVideoFinish()
    }
    mVideoView?.start()
    // Start is reported as soon as playback is requested, not when the first frame shows.
    customVideoReporter?.reportVideoStart()
}

/**
 * Does nothing for a null ad. Otherwise it wires dislike, compliance text, click registration and
 * the visible fields for one ad. Calling it again re-registers the views and resets their content.
 */
private fun bindAd(
    act: Activity,
    adContainer: ViewGroup,
    mad: TTFeedAd?,
    view: View,
    holder: AdViewHolder,
) {
    mad?.let {

        // 点击dislike时清空广告容器
        holder.dislikeImage?.setOnClickListener { v -> clearContainer(adContainer, v) }
        holder.apply {
            // 绑定合规内容
            bindCompliance(it, holder)
        }


        // The root and text views are added twice, once directly (possibly as null) and once
        // through addIfView. filterNotNull().distinct() below leaves each present view once. For
        // example, a missing titleText adds one null, which the filter drops, and the root view
        // appears twice but is kept once.
        val clickViewList: MutableList<View?> = ArrayList()
        clickViewList.add(view)
        clickViewList.add(holder?.sourceText)
        clickViewList.add(holder?.titleText)
        clickViewList.add(holder?.descText)
        clickViewList.add(holder?.iconImage)

        addIfView(clickViewList, view)
        addIfView(clickViewList, holder.sourceText)
        addIfView(clickViewList, holder.titleText)
        addIfView(clickViewList, holder.videoContainer) //有视频内容的区域
        addIfView(clickViewList, holder.mainImage)
        addIfView(clickViewList, holder.descText)
        addIfView(clickViewList, holder.iconImage)

        // Kept apart from the ordinary click list and passed as the creative-view list.
        val creativeButton: MutableList<View?> = ArrayList()
        creativeButton.add(holder?.creativeButton)

        // The root view is cast to ViewGroup, so a layout whose root is not a ViewGroup throws
        // ClassCastException here; render's catch then handles it.
        it.registerViewForInteraction(
            act,
            view as ViewGroup, clickViewList.filterNotNull().distinct(),
            creativeButton, null, object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    log("onAdClicked")
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    log("onAdCreativeClick")
                }

                override fun onAdShow(ad: TTNativeAd?) {

                    log("onAdShow")
                    // Once the ad is shown, its mediation manager is logged for inspection.
                    ad?.let { it2 ->
                        val mediationAdextra = it2.mediationManager;
                        log(mediationAdextra.toString())
                    }
                }
            }, holder.binder
        )

        holder.titleText?.text = it.title
        holder.descText?.text = it.description
        holder.sourceText?.text =
            if (TextUtils.isEmpty(it.source)) "广告来源" else it.source
        var iconUrl = it.icon
        iconUrl?.let { icon ->
            val imageUrl = icon.imageUrl
            // The !! throws when the ad has an icon but the layout lacks the icon view.
            Glide.with(act).load(imageUrl).centerCrop().into((holder.iconImage)!!)
        }

        // Only the first image of the ad's image list is displayed.
        val mainImage = it.imageList?.firstOrNull()

        mainImage?.let { icon ->
            holder.mainImage?.layoutParams =
                RelativeLayout.LayoutParams(ScreenMetrics.widthPx(), RelativeLayout.LayoutParams.WRAP_CONTENT)
            Glide.with(act).load(icon.imageUrl).fitCenter().into((holder.mainImage)!!)
        }

        val btn = holder.creativeButton
        // Values 2 to 5 show the button. For 4, 2 and 3 the label is the ad's buttonText when
        // non-null, else a fixed label. For 5 the label is always fixed. Any other value hides the
        // button and logs.
        when (it.interactionType) {
            4 -> {
                btn?.visibility = View.VISIBLE
                btn?.text = it.buttonText ?: "立即下载"
            }
            5 -> {
                btn?.visibility = View.VISIBLE
                btn?.text = "立即拨打"
            }
            2, 3 -> {
                btn?.visibility = View.VISIBLE
                btn?.text = it.buttonText ?: "查看详情"
            }
            else -> {
                btn?.visibility = View.GONE
                log("交互类型异常")
            }
        }
    }
}

/**
 * Adds t only when it is a non-null View, so nulls and non-view values never enter the list.
 */
private fun <T : Any?> addIfView(mutableList: MutableList<View?>, t: T) {
    if (t != null) {
        if (t is View) {
            mutableList.add(t)
        }
    }
}

private fun clearContainer(adContainer: ViewGroup, view: View) {
    adContainer.removeAllViews()
}


/**
 * Logs at verbose level, prefixing every message with adholder.
 */
fun log(msg: String) {
    logger.v { "adholder $msg" }
}

/**
 * Hides the compliance block when the ad has no compliance info. Otherwise each line gets a fixed
 * label followed by the ad's value; package size and permissions URL always show a fixed "not
 * supported" text.
 */
private fun bindCompliance(it: TTFeedAd, holder: AdViewHolder) {
    val complianceInfo = it.complianceInfo
    if (complianceInfo == null) {
        holder.appInfoLayout?.visibility = View.GONE
    } else {
        holder.appInfoLayout?.visibility = View.VISIBLE
        holder.appNameText?.text = "应用名称：" + complianceInfo.appName
        holder.authorNameText?.text = "开发者：" + complianceInfo.developerName
        holder.packageSizeText?.text = "包大小：不支持"
        holder.permissionsUrlText?.text = "权限url:不支持"
        holder.privacyText?.text = "隐私url：" + complianceInfo.privacyUrl
        holder.versionText?.text = "版本号：" + complianceInfo.appVersion
        holder.permissionsContentText?.text =
            "权限内容:" + formatPermissions(complianceInfo.permissionsMap)
    }
}

/**
 * Joins the entries as "key : value " with a trailing space each, in the map's iteration order,
 * and returns an empty string for a null map. For example, {a=x, b=y} gives "a : x b : y ", and a
 * null key or value prints as null.
 */
private fun formatPermissions(map: Map<String?, String?>?): String {
    if (map == null) {
        return ""
    }
    val stringBuffer = StringBuffer()
    for (key in map.keys) {
        stringBuffer.append("$key : ${map[key]} ")
    }
    return stringBuffer.toString()
}
