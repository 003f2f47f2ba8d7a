/*
 * Navigates PokeMainActivity to the media list and news detail routes through the app.home test
 * helpers. Offline, the media list shows its title and an empty-state text, and back returns to
 * the tab screen. For the detail route, a media item from LocalStrategySpider is posted. The
 * WebView found in the window's view tree must then have received that item's html with the asset
 * folder as base URL.
 */
package detail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.home.LocalStrategySpider
import app.home.back
import app.home.navigate
import com.velvono.creationmagic.ui.PokeMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** wiki_media_list/{kw} and news_detail. */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class MediaRoutesTest {
    @get:Rule
    val rule = createAndroidComposeRule<PokeMainActivity>()

    @After
    fun stop() = stopKoin()

    @Test
    fun mediaListOfflineIsEmptyAndTheAppGoesOn() {
        rule.navigate { navigate("wiki_media_list", "创造与魔法 甲龙") }
        rule.onNodeWithText("视频列表").assertIsDisplayed()
        rule.onNodeWithText("暂无视频").assertIsDisplayed()
        rule.back()
        rule.onNodeWithText("图纸资源").assertIsDisplayed()
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when there
     * is none.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun newsDetailShowsThePostedMediaThroughItsViewModel() {
        // runBlocking makes the suspend load finish before navigating, and first throws if no
        // media comes back.
        val media = runBlocking { LocalStrategySpider().loadMedia(0, 0) }.first()
        rule.navigate { post("news_detail", media) }
        val loaded = shadowOf(webView(rule.activity.window.decorView)!!).lastLoadDataWithBaseURL
        assertEquals(media.html, loaded.data)
        // The asset base URL lets relative links in the html resolve against the app's assets.
        assertEquals("file:///android_asset/", loaded.baseUrl)
    }
}
