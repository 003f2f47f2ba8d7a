package com.lanmetec.component

import org.koin.core.context.GlobalContext

object AppLogger {
    private val tpLogger by AppTheme.logger("AppLogger")

    fun getLogger(): MainTab = tpLogger
    fun logger(): MainTab = tpLogger
    fun store(): Store = Store

    /** Remote values, with the caller's default while none is set. */
    object Store {
        fun read(name: String, default: String): String =
            GlobalContext.get().get<Analytics>().getConfig(name, default)
    }
}
