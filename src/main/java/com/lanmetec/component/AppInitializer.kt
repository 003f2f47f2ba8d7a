/*
 * A single init hook that receives the Application.
 */
package com.lanmetec.component

import android.app.Application

interface AppInitializer {
    fun init(application: Application)
}
