/*
 * Makes load reuse an item held in mNativeADHolder, tagging the place " [from cache]"; with an
 * empty holder it falls back to AdSource's load.
 */
package com.lanmetec.component

abstract class CachedAdSource<T> : AdSource<T>() {
    val mNativeADHolder = NativeAdHolder<T>()

    override fun load(place: String, onLoaded: (loaded: Boolean) -> Unit) {
        if (mNativeADHolder.size() > 0) {
            mADStrategy.loadWith(place + " [from cache]", onLoaded = onLoaded) { activity, loadResult -> loadResult(mNativeADHolder.get()) }
        } else {
            super.load(place, onLoaded = onLoaded)
        }
    }
}
