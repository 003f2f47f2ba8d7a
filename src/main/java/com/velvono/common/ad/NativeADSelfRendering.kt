/*
 * Builds and shows a self-rendered native ad from a GMNativeAd. getAdShower asks f_2.vg for a
 * parent container and gets a view from getVideoView. getVideoView inflates the layout, sizes it
 * from adWidth, fills an AdViewHolder and a GMViewBinder, then calls bindData. bindData sets up
 * the dislike button, listeners, click areas, text, images and call-to-action button. The holder's
 * title, desc and creativeButton must be set before bindData runs, because it dereferences them
 * with !!. Back in the shower, the view is added to the container, listeners are set, and render()
 * is called.
 */
package com.velvono.common.ad

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.TTDislikeCallback
import com.bytedance.msdk.api.TToast
import com.bytedance.msdk.api.v2.GMAdDislike
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.lanmetec.component.f_2

import p0.e_2

import r2.h_2
import r2.t_2
import r2.v_2

/**
 * Computed once, on first access, as 31.6% of h_2.c(), truncated toward zero; for example, 1080
 * gives 341. It is used for both sides of videoRect, so that rectangle is square.
 */
val adWidth by lazy {
    (h_2.c() * 0.316f).toInt()
}

/**
 * 原生广告 | 自渲染
 */
class NativeADSelfRendering(override val nativeADID: () -> String) :
    NativeAD(videoRect = adWidth to adWidth, nativeADID = nativeADID) {

    /**
     * Any null title, desc or creativeButton in the holder, or a non-ViewGroup root, throws here;
     * getVideoView catches and logs it.
     */
    private fun bindData(
        activity: Activity,
        view: View,
        adViewHolder: AdViewHolder,
        ad: GMNativeAd,
        binder: GMViewBinder,
    ) {
        log("bindData start")
        //设置dislike弹窗，通过dislike dialog你可以获取不喜欢的icon，点击icon你可以看到不喜欢弹窗
        if (ad.hasDislike()) {
            //如果有dislike，展示dislike按钮
            val tTDislikeDialog: GMAdDislike? = ad.getDislikeDialog(activity)
            // The dislike icon is shown only when the ad reports it has a dislike option.
            adViewHolder.dislike?.apply {
                visibility = View.VISIBLE
            }
            // Each click shows the dialog and then sets its callback again on the same dialog
            // instance.
            adViewHolder.dislike?.setOnClickListener {
                tTDislikeDialog?.showDislikeDialog()
                //可选择设置dislike弹窗的回调
                tTDislikeDialog?.setDislikeCallback(object : TTDislikeCallback {
                    override fun onShow() {
                    }

                    // Picking a reason shows a toast with the chosen value and hides the whole ad
                    // view, not just the icon.
                    override fun onSelected(position: Int, value: String?) {
                        val msg = "点击 $value"
                        TToast.show(activity, msg)
                        view.visibility = View.GONE
                    }

                    override fun onRefuse() {
                    }

                    override fun onCancel() {
                        val msg = "dislike 点击了取消"
                        TToast.show(activity, msg)
                    }

                })
            }
        } else {
            // Without a dislike option the icon is removed from layout.
            adViewHolder.dislike?.apply {
                visibility = View.GONE
            }
        }
        //设置广告交互监听回调
        ad.setNativeAdListener(object : GMNativeAdListener {
            override fun onAdShow() {

            }

            override fun onAdClick() {

            }
        })
        //设置视频监听回调
        ad.setVideoListener(object : GMVideoListener {
            override fun onVideoError(p0: AdError) {

            }

            // The image change is posted through runOnUiThread. INVISIBLE keeps the image's space
            // in the layout, so the surrounding layout does not shift.
            override fun onVideoStart() {
                log("onVideoStart")
                //显示原生视频view
                runOnUiThread {
                    adViewHolder.mainImage?.visibility = View.INVISIBLE
                }
            }

            override fun onVideoCompleted() {

            }

            override fun onVideoPause() {
                log("onVideoPause")
            }

            override fun onVideoResume() {
                log("onVideoResume")
            }

            override fun onProgressUpdate(p0: Long, p1: Long) {

            }

        })

        //buildclickViewList
        val clickViews = ArrayList<View>()
        //视频区域设置为广告点击区域
        val creativeViews = ArrayList<View>()
        // The root view is always a creative area; the other holder views are added only when they
        // are non-null Views.
        creativeViews.add(view)
        creativeViews.addIfView(adViewHolder.title)
        creativeViews.addIfView(adViewHolder.videoContainer)
        creativeViews.addIfView(adViewHolder.desc)
        creativeViews.addIfView(adViewHolder.icon)
        //创意按钮设置可点击
        adViewHolder.creativeButton?.apply {
            // Only the creative button goes into the plain click list.
            clickViews.add(this)
        }

        //注册要操作的view
        ad.registerView(activity, (view as ViewGroup), creativeViews, clickViews, binder)
        //标题前加上广告平台名的首字
        var title = ad.title

        // Inside the t_2.b block, the title gets the first character of the platform name and a
        // bar as a prefix: platform "abc" and title "Sale" give "a|Sale". An empty platform name
        // makes substring throw.
        t_2.b {
            title = "${ad.adNetworkPlatformName.substring(0, 1)}|${ad.title}"
        }

        adViewHolder.title!!.text = title
        //显示描述
        adViewHolder.desc!!.text = ad.description

        // Images load only when their URL is non-null.
        ad.imageUrl?.apply {
            e_2.q(activity).q(this).t().k(adViewHolder.mainImage)
        }

        ad.iconUrl?.apply {
            e_2.q(activity).q(this).k(adViewHolder.icon)
        }
        log("广告来源${ad.adNetworkPlatformName} \nvideoUrl=${ad.videoUrl}\nimageUrl=${ad.imageUrl}\niconUrl=${ad.iconUrl}\nsource=${ad.source}")
        //显示创意按钮
        adViewHolder.creativeButton!!.apply {
            // Types 2 and 3 use actionText, or "查看详情" when it is null or empty. Type 4 falls back
            // to "立即下载". Type 5 always shows "立即拨打". Any other type hides the button.
            when (ad.interactionType) {
                2, 3 -> {
                    visibility = View.VISIBLE
                    text = if (TextUtils.isEmpty(ad.actionText)) "查看详情" else ad.actionText
                }
                4 -> {
                    visibility = View.VISIBLE
                    text = if (TextUtils.isEmpty(ad.actionText)) "立即下载" else ad.actionText
                }
                5 -> {
                    visibility = View.VISIBLE
                    text = "立即拨打"
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Generic so nullable holder fields can be passed directly; null values and non-View values
     * are skipped without error.
     */
    private fun <T> MutableList<View>.addIfView(o: T) {
        if (o != null && o is View) {
            add(o)
        }
    }

    private fun getVideoView(activity: Activity, ad: GMNativeAd): View {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.ad_native_self_rendering, null, false)
        // The width is multiplied before the integer division: 341 * 16 = 5456, and 5456 / 9 =
        // 606.
        view.layoutParams = LinearLayout.LayoutParams(adWidth * 16 / 9, LinearLayout.LayoutParams.WRAP_CONTENT)

        try {
            val adViewHolder = AdViewHolder()
            adViewHolder.title = view.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
            adViewHolder.desc = view.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
            adViewHolder.videoContainer = view.findViewById<View>(R.id.iv_listitem_video) as FrameLayout
            adViewHolder.icon = view.findViewById<View>(R.id.iv_listitem_icon) as ImageView

            val nativeAdContainer = view.findViewById<View>(R.id.native_ad_container) as LinearLayout
            // The inner container is adWidth wide and centred horizontally in its parent.
            val layoutParams = RelativeLayout.LayoutParams(adWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            nativeAdContainer.layoutParams = layoutParams
            adViewHolder.mainImage = view.findViewById<View>(R.id.iv_listitem_main_image) as ImageView
            // The video area is 16:9 with a height of adWidth, while the main image is an adWidth
            // square.
            adViewHolder.videoContainer?.layoutParams = RelativeLayout.LayoutParams(adWidth * 16 / 9, adWidth)
            adViewHolder.mainImage?.layoutParams = LinearLayout.LayoutParams(adWidth, adWidth)

            adViewHolder.dislike = view.findViewById<View>(R.id.iv_listitem_dislike) as ImageView
            adViewHolder.creativeButton = view.findViewById<View>(R.id.btn_listitem_creative) as Button

            // Maps the view ids for title, source, description, media, call-to-action and icon;
            // registerView receives this binder.
            val binder = GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mediaViewIdId(R.id.iv_listitem_video)
                .callToActionId(R.id.btn_listitem_creative)
                .iconImageId(R.id.iv_listitem_icon)
                .build()
            adViewHolder.binder = binder

            // The holder is stored in the view's tag so it can be read back from the view.
            view.tag = adViewHolder
            bindData(activity, view, adViewHolder, ad, binder)
        } catch (e: Exception) {
            log("bind data error $e")
            e.printStackTrace()
        }
        return view
    }

    /**
     * Logs the title and then releases the ad through destroy().
     */
    override fun getAdDestoryer(): (GMNativeAd) -> Unit = { ad ->
        log("getAdDestoryer 销毁 ad.title=${ad.title}")
        ad.destroy()
    }

    /**
     * If f_2.vg returns null, nothing is shown and showResult is never called.
     */
    override fun getAdShower(): (Activity, GMNativeAd, (Boolean) -> Unit) -> Unit = { activity, ad, showResult ->

        f_2.vg(this@NativeADSelfRendering)?.let { vg ->
            val view = getVideoView(activity, ad)
            v_2.b(view)
            vg.addView(view)
            if (ad.hasDislike()) {
                // Choosing a dislike reason clears every child of the container, not only this
                // ad's view.
                ad.setDislikeCallback(activity, object : GMDislikeCallback {
                    override fun onSelected(position: Int, value: String?) {
                        vg.removeAllViews()
                    }

                    override fun onCancel() {
                        val msg = "dislike 点击了取消"
                        log(msg)
                    }

                    override fun onRefuse() {
                        //点击拒绝
                    }

                    override fun onShow() {
                        //点击展示
                    }
                })
            }

            ad.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onAdShow() {

                }

                override fun onAdClick() {

                }

                override fun onRenderSuccess(p0: Float, p1: Float) {

                }

                // Render failures are only logged; showResult(true) is still called after
                // render().
                override fun onRenderFail(view: View, msg: String, code: Int) {
                    log("模板广告渲染失败code=$code,msg=$msg")
                    log("onRenderFail   code=$code,msg=$msg")
                }
            })
            ad.render()
            // Success is reported right after render() is requested, without waiting for
            // onRenderSuccess or onRenderFail.
            showResult(true)
        }
    }

    override fun isReady(ad: GMNativeAd?): Boolean {
        // A null ad counts as not ready.
        return ad?.isReady == true
    }
}
