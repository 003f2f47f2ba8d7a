/*
 * Watches connectivity and reports whether any network has internet capability. On construction it
 * registers a callback for networks that request INTERNET. Each available or lost event rechecks
 * all networks and passes one boolean to the status callback. isOnline runs the same check on
 * demand. shutdown unregisters the callback, and events keep arriving until it is called.
 */
package app.net

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val callback: ConnectivityObserver.StatusCallback
) : ConnectivityObserver {
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateState(network, true)
        }

        override fun onLost(network: Network) {
            updateState(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    // 发生变化的网络使用回调给出的状态，其余网络检查是否具备 INTERNET 能力
    private fun updateState(network: Network, isInternet: Boolean) {
        // For example, if Wi-Fi is lost while a cellular network still reports INTERNET, the
        // callback still receives true.
        val hasInternetNetwork = connectivityManager.allNetworks.any { i ->
            (if (i == network) {
                isInternet
            } else {
                hasInternetCapability(i)
            })
        }
        callback.onConnectivityChanged(hasInternetNetwork)
    }

    private fun hasInternetCapability(network: Network): Boolean {
        // Null capabilities, as for a network that is already gone, count as no internet.
        return connectivityManager.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    override fun isOnline(): Boolean {
        return connectivityManager.allNetworks.any { i -> hasInternetCapability(i) }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
