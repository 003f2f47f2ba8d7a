/*
 * Checks how AdSdkManager's slots load, report readiness and show. loadResult captures the value a
 * slot's load passes to its callback, reading it right after load returns. It therefore sees only
 * a callback made synchronously, and a later one leaves null. Before each test a fresh activity is
 * attached to the holder of the AdSdk bound in Koin, and Koin is stopped afterwards.
 */
package com.lanmetec.component

import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSdkManagerTest {
    private val manager = AdSdkManager()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The slots load in the activity of the manager PokeApp binds.
        GlobalContext.get().get<AdSdk>().mActivityHolder.attach(activity)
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
        // The banner is a NoopAdSlot: its load reports false and leaves loaded null, yet isReady
        // is true and showing reports success.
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
        // The first self-rendering native slot loads the text "true" as its value and shows
        // successfully.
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
        // Items put in mNativeADHolder are handed out before the slot does its own load, one per
        // load.
        slot.mNativeADHolder.addAll(listOf("cached"))
        assertEquals(true, slot.loadResult())
        assertEquals("cached", slot.loaded)
        // The cache is spent, so the next load is the slot's own, which gives nothing.
        assertEquals(false, slot.loadResult())
    }
}
