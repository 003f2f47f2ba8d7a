/*
 * Implements TrackingSdk with no effects: setup and tracking do nothing, and getConfigValue
 * returns the passed default unchanged.
 */
package com.lanmetec.component

import android.app.Application

open class NoopTrackingSdk : TrackingSdk {
    override fun init() {
    }

    override fun attachApplication(application: Application) {
    }

    override fun trackEvent(eventID: String, content: String) {
    }

    override fun getConfigValue(key: String, value: String): String {
        return value
    }
}
