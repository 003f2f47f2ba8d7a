package com.lanmetec.component

import android.app.Activity
import org.koin.core.context.GlobalContext

/** How a slot loads: with the bound ad manager's key info and an activity to load in. */
class AdStrategy<T>(private val source: AdSource<T>) {
    /** The bound ad manager. */
    fun current(): AdSdk = GlobalContext.get().get()

    /** The activity of the slot's ViewGroup, else the one the manager holds. */
    fun activity(): Activity? = source.vg()?.context as? Activity ?: current().mActivityHolder.get()

    /** Runs the loader, keeps what it gives and reports whether that ad is ready. */
    fun loadWith(place: String, onLoaded: (loaded: Boolean) -> Unit, loader: (Activity, (T?) -> Unit) -> Unit) {
        val activity = activity()
        if (activity == null) {
            source.log("$place load: no activity")
            onLoaded(false)
            return
        }
        source.log("$place load")
        loader(activity) { value ->
            source.loaded = value
            onLoaded(value != null && source.isReady(value))
        }
    }
}
