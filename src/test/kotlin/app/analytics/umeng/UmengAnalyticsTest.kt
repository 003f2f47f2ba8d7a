/*
 * Tests UmengAnalytics directly: a logged event must show up in MobclickAgent's recorded events,
 * and getConfig must return the given default both before and after init.
 */
package app.analytics.umeng

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.umeng.analytics.MobclickAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UmengAnalyticsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun logEventReachesTheStandIn() {
        UmengAnalytics().logEvent("page", "食谱")
        // Matches key and value together, so an event under another key or with another value does
        // not count.
        assertTrue(MobclickAgent.getEvents().any { it.key == "page" && it.value == "食谱" })
    }

    @Test
    fun getConfigFallsBackToItsDefaultBeforeAndAfterInit() {
        val analytics = UmengAnalytics()
        assertEquals("fallback", analytics.getConfig("ad", "fallback"))
        analytics.init()
        // Calling init must not change the answer for the ad key.
        assertEquals("fallback", analytics.getConfig("ad", "fallback"))
    }
}
