/*
 * Checks that the ad wrappers still draw their content while no ad is loaded. It composes
 * BannerToolBar around NativeToolBar around a column holding an ad slot, a text and AdBanner. It
 * then reads the AdSdk bound in Koin and checks that vg() on its banner and on its first native
 * entry returns views with no children.
 */
package ads

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.lanmetec.component.AdSdk
import org.koin.core.context.GlobalContext
import layouts.AdBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.registerComposeHost
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import toolbar.BannerToolBar
import widget.NativeToolBar

@RunWith(RobolectricTestRunner::class)
class AdComposablesTest {
    /**
     * Order 0 makes this rule outer, so the host registration happens before the compose rule sets
     * up its content.
     */
    @get:Rule(order = 0)
    val registerHost = registerComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()
    /**
     * A getter, so each use looks the instance up in the Koin context that is running during this
     * test.
     */
    private val manager get() = GlobalContext.get().get<AdSdk>()

    /**
     * Stopping Koin lets the next test start its own context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun adSlotsDrawEmptyAroundTheContentWhileNoAdLoads() {
        compose.setContent {
            BannerToolBar("test") {
                NativeToolBar("test") {
                    Column {
                        AdComposables.AdSlot("ad_search")
                        Text("content")
                        AdBanner()
                    }
                }
            }
        }
        compose.onNodeWithText("content").assertExists()
        // Both calls are asserted non-null, and a child count of zero means nothing was attached
        // to either.
        assertEquals(0, manager.banner.vg()!!.childCount)
        assertEquals(0, manager.native.first().vg()!!.childCount)
    }
}
