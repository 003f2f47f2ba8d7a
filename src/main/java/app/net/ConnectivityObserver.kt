/*
 * Contract for reporting online status, delivering changes through StatusCallback, and shutting
 * down.
 */
package app.net

interface ConnectivityObserver {
    fun isOnline(): Boolean
    fun shutdown()

    interface StatusCallback {
        fun onConnectivityChanged(isOnline: Boolean)
    }
}
