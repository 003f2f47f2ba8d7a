/*
 * Declares setup with an Application, event tracking by id, and string config lookups with a
 * default.
 */
package com.lanmetec.component

import android.app.Application

interface TrackingSdk {
    fun init()
    fun attachApplication(application: Application)
    fun trackEvent(eventID: String, content: String)
    fun getConfigValue(key: String, value: String): String
}
