package com.lanmetec.component

import app.analytics.umeng.UmengAnalytics
import core.Preferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

object ComponentModules {
    /** What every app gets: preferences and the analytics the program reports to. */
    fun module(): Module = module {
        single { Preferences(androidContext()) }
        single { UmengAnalytics() } bind Analytics::class
    }
}
