package com.lanmetec.component

/** Loaded ads not yet handed out, oldest first. */
class NativeAdHolder<T> {
    private val ads = ArrayList<T>()

    fun size(): Int = ads.size

    fun addAll(list: List<T>) {
        ads.addAll(list)
    }

    /** Takes the oldest ad out; null when none is left. */
    fun pop(): T? = if (ads.isEmpty()) null else ads.removeAt(0)

    fun get(): T? = pop()
}
