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
import com.lanmetec.component.ComponentModules
import com.lanmetec.component.MainTab
import com.lanmetec.component.TpLogger
import com.velvono.common.ad.GoMoreAdMgr
import layouts.AdBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toolbar.BannerToolBar
import widget.NativeToolBar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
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
    private val manager = GoMoreAdMgr()

    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(ComponentModules.module(), module {
                single { manager } bind AdSdk::class
                factory { (tag: String) -> TpLogger() } bind MainTab::class
            })
        }
    }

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
