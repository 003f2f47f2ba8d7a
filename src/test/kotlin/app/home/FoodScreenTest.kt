/*
 * Drives the recipe screen of PokeMainActivity end to end: opening it by tapping 食谱, filtering
 * cards with chips, searching, pressing back, and following a card's location icon to a web page.
 * Helpers find nodes by semantics. assertCards checks which of the four known recipes are present
 * and in what order, and locationIconOf picks an untitled clickable beside a card's name. The last
 * checks read the URL the Robolectric shadow of the screen's WebView last loaded.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import com.velvono.creationmagic.ui.PokeMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class FoodScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<PokeMainActivity>()

    @After
    fun stop() = stopKoin()

    private val recipes = listOf("烤肉", "蜂蜜烤鱼", "南瓜粥", "水果沙拉")

    /**
     * Keeps the order of recipes and drops names with no node, so expected names must follow that
     * order. For example, after 加速 only 蜂蜜烤鱼 and 水果沙拉 have nodes, giving [蜂蜜烤鱼, 水果沙拉]. Calling it
     * with no names asserts that no recipe is shown.
     */
    private fun assertCards(vararg names: String) =
        assertEquals(names.toList(), recipes.filter { rule.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() })

    /**
     * The click action tells a chip apart from plain text with the same label.
     */
    private fun chip(text: String) = rule.onNode(hasText(text) and hasClickAction())

    /**
     * Assumes the search field is the only node that accepts text input; onNode fails when more
     * than one node matches.
     */
    private val search get() = rule.onNode(hasSetTextAction())

    /**
     * Waits for pending work first, then presses back on the UI thread as the system back key
     * does.
     */
    private fun back() = rule.waitForIdle().also { rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() } }

    // The location icon: the clickable image without text nearest below and right of the card's name.
    private fun locationIconOf(name: String) = rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.let { title ->
        val icon = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.Role) == null }
            .filter { it.config.getOrNull(SemanticsProperties.EditableText) == null }
            .filter { it.boundsInRoot.left > title.left && it.boundsInRoot.top >= title.top }
            .minBy { it.boundsInRoot.top - title.top + it.boundsInRoot.left - title.left }
        // The candidate with the smallest sum of vertical and horizontal offsets from the name
        // wins, and minBy throws if none qualifies. Matching by semantics id pins that exact node,
        // which has no text to find it by.
        rule.onNode(SemanticsMatcher("location icon") { it.id == icon.id })
    }

    /**
     * Depth-first search down the view tree for the first WebView, returning null when there is
     * none.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { webView(it) }

    /**
     * The !! fails if the window holds no WebView. The shadow records the URL of the last loadUrl
     * call.
     */
    private fun loadedUrl() = rule.waitForIdle().let { shadowOf(webView(rule.activity.window.decorView)!!).lastLoadedUrl }

    @Test
    fun filtersSearchAndTheLocationPage() {
        // Before any filter, all four cards are shown.
        rule.onNodeWithText("食谱").performClick()
        assertCards(*recipes.toTypedArray())

        chip("加速").performClick()
        assertCards("蜂蜜烤鱼", "水果沙拉")
        // A second tap on the same chip removes it, restoring all four cards.
        chip("加速").performClick()
        assertCards(*recipes.toTypedArray())
        // A child chip filters too, and replaces the filter chosen before it.
        chip("回血").performClick()
        assertCards("烤肉", "蜂蜜烤鱼")
        chip("生肉").performClick()
        assertCards("烤肉")

        // The search matches the whole recipe and drops the filter: clearing it shows all.
        search.performTextInput("南瓜")
        // The IME search action submits the typed keyword.
        search.performImeAction()
        assertCards("南瓜粥")
        search.performTextClearance()
        assertCards(*recipes.toTypedArray())
        // No IME action follows here: typing alone already filters, so a keyword matching no
        // recipe empties the list.
        search.performTextInput("恐龙")
        assertCards()
        // A filter clears the search.
        chip("宠物饲料").performClick()
        assertCards("南瓜粥")
        // Back clears the filter and stays on the screen.
        back()
        assertCards(*recipes.toTypedArray())
        // Back must not bring up any dialog either.
        rule.onNode(isDialog()).assertDoesNotExist()

        // Opens the location page for 蜂蜜烤鱼, where the recipe's name stays visible.
        locationIconOf("蜂蜜烤鱼").performClick()
        rule.onNodeWithText("蜂蜜烤鱼").assertExists()
        // On that page the only clickable texts are the recipe's ingredients, in this order; each
        // node's text list is joined into one string.
        assertEquals(listOf("鱼肉", "蜂蜜"), rule.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() })
        // The page first loads the search URL for the first ingredient, and tapping another
        // ingredient loads that ingredient's search URL.
        assertEquals(buildSearchUrl("鱼肉"), loadedUrl())
        rule.onNodeWithText("蜂蜜").performClick()
        assertEquals(buildSearchUrl("蜂蜜"), loadedUrl())
    }
}
