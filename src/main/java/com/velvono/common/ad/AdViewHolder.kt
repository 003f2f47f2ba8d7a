/*
 * Mutable holder for the views of one inflated native ad layout, plus the binder that describes
 * them to the mediation SDK. Every field starts null. render in NativeAdRenderer fills the fields
 * with findViewById, so a field stays null when the layout lacks that id, and readers must
 * null-check each view. The last group holds the text views for the ad's compliance details.
 */
package com.velvono.common.ad

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder

class AdViewHolder {
    var videoContainer: FrameLayout? = null
    /**
     * Passed to registerViewForInteraction so the SDK can locate the ad's views by id.
     */
    var binder: MediationViewBinder? = null
    var iconImage: ImageView? = null
    var mainImage: ImageView? = null
    var dislikeImage: ImageView? = null
    var creativeButton: Button? = null
    var titleText: TextView? = null
    var descText: TextView? = null
    var sourceText: TextView? = null
    var logoLayout: RelativeLayout? = null

    // 广告合规相关
    var appInfoLayout: LinearLayout? = null
    var appNameText: TextView? = null
    var authorNameText: TextView? = null
    var packageSizeText: TextView? = null
    var permissionsUrlText: TextView? = null
    var privacyText: TextView? = null
    var versionText: TextView? = null
    var permissionsContentText: TextView? = null

}
