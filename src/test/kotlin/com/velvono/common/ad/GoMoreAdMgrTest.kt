/*
 * Confirms the AdSdk bound in Koin is a GoMoreAdMgr. Once it is initialized with the application
 * and given a created activity, each of its slots, single and listed, must call back false from
 * load. setUp initializes the manager before handing it the activity.
 */
package com.velvono.common.ad

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.lanmetec.component.AdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoMoreAdMgrTest {
    /**
     * A getter, so each use reads the current Koin context rather than one captured when the test
     * object was built.
     */
    private val manager get() = GlobalContext.get().get<AdSdk>()

    @Before
    fun setUp() {
        // PokeApp binds GoMoreAdMgr, since it is present, as the AdSdk the slots read.
        assertTrue(manager is GoMoreAdMgr)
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
            // The result is read right after load returns, so a callback that comes later leaves
            // null and fails the check.
            slot.load("test") { loaded = it }
            loaded
        }
        assertEquals(List(slots.size) { false }, results)
    }
}
