package com.velvono.common.ad

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanmetec.component.AdSdk
import com.lanmetec.component.ComponentModules
import com.lanmetec.component.MainTab
import com.lanmetec.component.TpLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoMoreAdMgrTest {
    private val manager = GoMoreAdMgr()

    @Before
    fun setUp() {
        // The modules PokeApp declares, with the manager it binds when GoMoreAdMgr is present.
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(ComponentModules.module(), module {
                single { manager } bind AdSdk::class
                factory { (tag: String) -> TpLogger() } bind MainTab::class
            })
        }
        manager.initialize(ApplicationProvider.getApplicationContext())
        manager.onActivityCreate(Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun everySlotLoadsNoAdThroughTheStandInSdk() {
        val slots = listOf(manager.banner, manager.interstitial, manager.reward, manager.splash) +
            manager.native + manager.nativeBanner + manager.nativeSelfRendering + manager.nativeSelfRenderingBig
        val results = slots.map { slot ->
            var loaded: Boolean? = null
            slot.load("test") { loaded = it }
            loaded
        }
        assertEquals(List(slots.size) { false }, results)
    }
}
