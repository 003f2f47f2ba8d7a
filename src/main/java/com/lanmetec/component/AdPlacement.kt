package com.lanmetec.component

/**
 * A place an ad is loaded into and shown from, such as a full-screen slot that needs no view of
 * its own.
 */
interface AdPlacement<T> {
    /** Whether a loaded ad can be shown. */
    fun isReady(value: T?): Boolean

    /** Loads an ad; onLoaded tells whether one is ready to show. */
    fun load(place: String, onLoaded: (loaded: Boolean) -> Unit)

    /** Shows the loaded ad; onShowed is false when there is none or the SDK did not show it. */
    fun show(place: String, onShowed: (showed: Boolean) -> Unit)

    /** Releases the loaded ad. */
    fun destroy()
}
