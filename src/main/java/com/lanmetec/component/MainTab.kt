package com.lanmetec.component

/**
 * The logger every component gets from AppTheme. TpLogger implements the two writers; the other
 * calls are shorthands for them.
 */
interface MainTab {
    fun logError(msg: () -> String?)
    fun logDebug(msg: () -> String?)

    fun log(msg: () -> String?) = logDebug(msg)
    fun debug(msg: () -> String?) = logDebug(msg)
    fun v(msg: () -> String?) = logDebug(msg)
    fun loge(msg: () -> String?) = logError(msg)

    /** Names the route a logger writes for; the loggers here write by tag only. */
    fun setRouteProvider(provider: () -> String) {}
}
