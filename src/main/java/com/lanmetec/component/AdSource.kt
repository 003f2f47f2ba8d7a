package com.lanmetec.component

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * One ad slot over an SDK. A subclass says how an ad is loaded, shown and released; this class
 * keeps the loaded ad and the ViewGroup the slot shows into.
 */
abstract class AdSource<T> : AdPlacement<T> {
    abstract val adLoader: (Activity, (T?) -> Unit) -> Unit
    abstract val adShower: (Activity, T, (Boolean) -> Unit) -> Unit
    abstract val adDestoryer: (T) -> Unit

    /** The ad the last load gave; null before any load or when the load gave none. */
    var loaded: T? = null
    val mADStrategy = AdStrategy(this)
    private var container: WeakReference<ViewGroup>? = null

    /** The ViewGroup the slot shows into, while it lives. */
    fun vg(): ViewGroup? = container?.get()

    fun bindVG(vg: ViewGroup) {
        container = WeakReference(vg)
    }

    /** Puts the view in the slot's ViewGroup in place of what it held. */
    fun addToVG(view: View) {
        vg()?.apply {
            removeAllViews()
            addView(view)
        }
    }

    override fun load(place: String, onLoaded: (loaded: Boolean) -> Unit) {
        mADStrategy.loadWith(place, onLoaded = onLoaded, loader = adLoader)
    }

    override fun show(place: String, onShowed: (showed: Boolean) -> Unit) {
        val ad = loaded
        val activity = mADStrategy.activity()
        if (ad == null || activity == null || !isReady(ad)) {
            log("$place show: no ad")
            onShowed(false)
            return
        }
        adShower(activity, ad, onShowed)
    }

    override fun destroy() {
        loaded?.let(adDestoryer)
        loaded = null
    }

    /** Passes on only the first result of a show; the SDK may end one show by several callbacks. */
    fun reportOnce(result: (Boolean) -> Unit): (Boolean) -> Unit {
        var reported = false
        return { if (!reported) { reported = true; result(it) } }
    }

    fun log(msg: String) = logger.log { "${javaClass.simpleName} $msg" }

    fun loge(msg: String) = logger.loge { "${javaClass.simpleName} $msg" }

    companion object {
        private val logger by AppTheme.logger("ad_source")
    }
}
