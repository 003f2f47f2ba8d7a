package com.lanmetec.component

/** The app's switches, read through config.AppConfig. */
interface ConfigProvider {
    fun isEnabled(): Boolean
    fun suffix(): String
}
