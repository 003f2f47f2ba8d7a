/*
 * Subclasses PrivateActivity to cache view lookups by id in a map created on first use, and
 * supplies an Intent that opens MainActivity.
 */
package com.velvono.creationmagic

import android.content.Intent
import android.view.View

import com.velvono.ui.PrivateActivity

import java.util.HashMap

class PrivateActivityImpl : PrivateActivity() {
    // Views already looked up, by id
    private var viewCache: HashMap<Int, View?>? = null

    override fun findCachedView(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap<Int, View?>()
        var view: View? = viewCache!![id]
        // A null entry, whether never stored or a stored miss, triggers a fresh findViewById, so
        // ids with no view are searched again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun createMainIntent(): Intent {
        return Intent(this, MainActivity::class.java)
    }
}
