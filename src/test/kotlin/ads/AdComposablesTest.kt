package ads

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.lanmetec.component.AdSdk
import org.koin.core.context.GlobalContext
import layouts.AdBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toolbar.BannerToolBar
import widget.NativeToolBar

@RunWith(RobolectricTestRunner::class)
class AdComposablesTest {
    // The manifest names no ComponentActivity, which the compose rule starts; register it first.
    @get:Rule(order = 0)
    val registerHost = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()
    private val manager get() = GlobalContext.get().get<AdSdk>()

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
        assertEquals(0, manager.banner.vg()!!.childCount)
        assertEquals(0, manager.native.first().vg()!!.childCount)
    }
}
