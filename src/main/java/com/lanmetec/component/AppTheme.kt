package com.lanmetec.component

import android.app.Application
import core.Preferences
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * The component locator: lazy delegates over the Koin graph that PokeApp starts. Nothing is looked
 * up before its first read.
 */
object AppTheme {
    private inline fun <reified T : Any> inject(): Lazy<T> = lazy { GlobalContext.get().get<T>() }

    fun logger(tag: String): Lazy<MainTab> = lazy { GlobalContext.get().get<MainTab> { parametersOf(tag) } }
    fun lazyLogger(tag: String): Lazy<MainTab> = logger(tag)
    fun createLogger(tag: String): Lazy<MainTab> = logger(tag)

    fun lazyApplication(): Lazy<Application> = inject()
    fun lazyPreferences(): Lazy<Preferences> = inject()
    fun config(): Lazy<ConfigProvider> = inject()
    fun theme(): Lazy<SettingsProvider> = inject()
    fun animation(): Lazy<FeatureHooks> = inject()
    fun injectInitializer(): Lazy<AppInitializer> = inject()
}
