/*
 * Event logging and remote config reads with defaults, plus attach and init hooks.
 */
package com.lanmetec.component

import android.app.Application

interface Analytics {
    fun attach(application: Application)
    fun logEvent(event_id: String, content: String)
    fun getConfig(configeName: String, default: String): String
    fun init()
}
