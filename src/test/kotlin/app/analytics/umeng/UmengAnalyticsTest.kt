package app.analytics.umeng

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanmetec.component.ComponentModules
import com.lanmetec.component.MainTab
import com.lanmetec.component.TpLogger
import com.umeng.analytics.MobclickAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UmengAnalyticsTest {
    @Before
    fun setUp() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(ComponentModules.module(), module {
                factory { (tag: String) -> TpLogger() } bind MainTab::class
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun logEventReachesTheStandIn() {
        UmengAnalytics().logEvent("page", "食谱")
        assertTrue(MobclickAgent.getEvents().any { it.key == "page" && it.value == "食谱" })
    }

    @Test
    fun getConfigFallsBackToItsDefaultBeforeAndAfterInit() {
        val analytics = UmengAnalytics()
        assertEquals("fallback", analytics.getConfig("ad", "fallback"))
        analytics.init()
        assertEquals("fallback", analytics.getConfig("ad", "fallback"))
    }
}
