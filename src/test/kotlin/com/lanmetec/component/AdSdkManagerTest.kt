package com.lanmetec.component

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class AdSdkManagerTest {
    private val manager = AdSdkManager()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(ComponentModules.module(), module {
                single { manager } bind AdSdk::class
                factory { (tag: String) -> TpLogger() } bind MainTab::class
            })
        }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.mActivityHolder.attach(activity)
    }

    @After
    fun tearDown() = stopKoin()

    private fun AdSource<*>.loadResult(): Boolean? {
        var result: Boolean? = null
        load("test") { result = it }
        return result
    }

    @Test
    fun noopSlotLoadsNullYetCountsReadyAndShows() {
        val slot = manager.banner as AdSdkManager.NoopAdSlot
        assertEquals(false, slot.loadResult())
        assertNull(slot.loaded)
        assertTrue(slot.isReady("any"))
        var showed: Boolean? = null
        slot.adShower(activity, "any") { showed = it }
        assertEquals(true, showed)
    }

    @Test
    fun placeholderSlotYieldsAValueAndShows() {
        val slot = manager.nativeSelfRendering.first()
        assertEquals(true, slot.loadResult())
        assertEquals("true", slot.loaded)
        var showed: Boolean? = null
        slot.show("test") { showed = it }
        assertEquals(true, showed)
    }

    @Test
    fun cachedSourceServesTheCacheFirst() {
        val slot = AdSdkManager.NoopAdSlot()
        slot.mNativeADHolder.addAll(listOf("cached"))
        assertEquals(true, slot.loadResult())
        assertEquals("cached", slot.loaded)
        // The cache is spent, so the next load is the slot's own, which gives nothing.
        assertEquals(false, slot.loadResult())
    }
}
