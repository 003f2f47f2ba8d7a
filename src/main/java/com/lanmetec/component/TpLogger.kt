/*
 * Logs through android.util.Log under tag, evaluating the msg lambda only when enabled, which
 * starts false and can be set only inside this class.
 */
package com.lanmetec.component

import android.util.Log

class TpLogger: MainTab {
    var tag = "tp_log"
    var enabled = false
        private set

    override fun logError(msg: () -> String?) {
        runIfEnabled {
            Log.e(tag, msg() ?: "")
        }
    }

    override fun logDebug(msg: () -> String?) {
        runIfEnabled {
            Log.d(tag, msg() ?: "")
        }
    }

    fun runIfEnabled(runnable: () -> Unit) {
        if (!enabled) return
        runnable()
    }
}
