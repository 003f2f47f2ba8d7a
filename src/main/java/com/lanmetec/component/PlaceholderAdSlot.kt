/*
 * A CachedAdSource of strings that is always ready, loads at once by passing "true" to its
 * callback, reports every show as successful and releases nothing.
 */
package com.lanmetec.component

import android.app.Activity

class PlaceholderAdSlot : CachedAdSource<String>() {

    override fun isReady(value: String?): Boolean = true

    override val adLoader: (Activity, (name: String?) -> Unit) -> Unit
        get() = { _, onloader ->
            onloader("true")
        }

    override val adShower: (Activity, value: String, onshower: (showed: Boolean) -> Unit) -> Unit
        get() = { _, _, onshower ->
            onshower(true)
        }

    override val adDestoryer: (value: String) -> Unit
        get() = { _ ->
        }
}
