/*
 * Declares an ad unit contract whose configure calls chain, plus view creation, loading, display,
 * readiness and lifecycle hooks.
 */
package com.lanmetec.component

import android.app.Activity
import android.view.View

interface AdComponent {
    fun configure(key: String, value: String): AdComponent
    fun createView(activity: Activity): View
    fun loadAd(onLoaded: () -> Unit): Unit
    fun show(): Unit
    fun isReady(): Boolean
    fun pause(): Unit
    fun resume(): Unit
    fun destroy(): Unit
}
