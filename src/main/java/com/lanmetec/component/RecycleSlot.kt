package com.lanmetec.component

class RecycleSlot<T> {
    private var current: T? = null
    private var backup: T? = null

    private var stale = false
    fun isStale(): Boolean = stale
    fun getCurrent(): T? = current

    fun getBackup(): T? = backup

    /**
     * Setting a new item clears the stale flag; archive() leaves the flag as it was.
     */
    fun setCurrent(target: T) {
        current = target
        stale = false
    }

    // Moves the current item into the backup slot and clears the current one.
    fun archive() {
        AppLogger.logger().logDebug { "banner_ad onShow reset ad" }
        // Any earlier backup is overwritten.
        backup = current
        current = null
    }

    fun setBackup(backup: T) {
        this.backup = backup
    }

    fun markStale() {
        stale = true
    }
}
