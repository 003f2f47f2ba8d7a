/*
 * Walks the pet detail screen reached from the 宠物 tab and checks where each button navigates.
 * where() reads a NavController by reflection from a field named navController on
 * AppLogger.Tracker, so tests can assert route patterns and the param_keyword argument directly.
 * One test covers a creature entry; the other covers 浆果, whose layout shows a picture and a list
 * of creatures. Both end by backing out to app_main_route.
 */
package app.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavController
import com.velvono.creationmagic.ui.PokeMainActivity
import logging.AppLogger
import model.ArkDetail
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class PetDetailTest {
    @get:Rule
    val rule = createAndroidComposeRule<PokeMainActivity>()

    private val allosaurus = ArkDetail(JSONObject().put("name", "异特龙"))

    // The tamed states are kept per name for the whole process: start untamed.
    @Before
    fun untamed() = rule.runOnUiThread { allosaurus.tamedState().value = false }

    @After
    fun stop() = stopKoin()

    /**
     * Waits for pending work, then presses back on the UI thread as the system back key does.
     */
    private fun back() = rule.waitForIdle().also { rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() } }

    /**
     * True when at least one composed node carries exactly this text, whether or not it is on
     * screen.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Scrolls the first scrollable list until the text is composed, then clicks its first match.
     * Lazy lists only hold the items near the viewport, so the scroll has to come first.
     */
    private fun tap(text: String) {
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text))
        rule.onAllNodes(hasText(text)).onFirst().performClick()
    }

    // Where the navigator went (the NavController the activity handed it): the route and its argument.
    private fun where(): Pair<String?, String?> {
        // Lets any navigation started by the last action finish before the back stack is read.
        rule.waitForIdle()
        val field = AppLogger.Tracker::class.java.getDeclaredField("navController").apply { isAccessible = true }
        val entry = (field.get(AppLogger.Tracker) as NavController).currentBackStackEntry!!
        // The route is the pattern as declared, such as camera_add/{param_keyword}, and the
        // filled-in value comes from the arguments. A route without that argument gives null.
        return entry.destination.route to entry.arguments?.getString("param_keyword")
    }

    private fun openPet(name: String) {
        // Matching Role.Tab picks the tab rather than another node with the text 宠物.
        rule.onNode(hasText("宠物") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        // The list must show these entries before one is opened.
        assertTrue(listOf("异特龙", "甲龙", "三角龙", "浆果", "生肉").all { shown(it) })
        rule.onNodeWithText(name).performClick()
        // The detail route carries no argument.
        assertEquals("wiki_detail" to null, where())
    }

    @Test
    fun creatureLayoutButtons() {
        openPet("异特龙")
        assertTrue(shown("简介") && shown("喜爱的饲料") && shown("同类恐龙"))

        // While untamed, the photo button names the condition and leads to dino_park.
        tap("在恐龙公园驯服异特龙后,方可合照")
        assertEquals("dino_park" to null, where())
        back()
        // Tamed (as the guessing game does), the button takes a photo with it.
        rule.runOnUiThread { allosaurus.tamedState().value = true }
        // Once tamed, the label changes and the button goes to camera_add with the creature's
        // asset picture as argument.
        tap("与异特龙合照")
        assertEquals("camera_add/{param_keyword}" to "res/pet_allosaurus.png", where())
        rule.onNodeWithText("拍照").assertExists()
        back()
        tap("观看创造与魔法精彩视频")
        // The video button uses the general keyword, while the related-video link adds the
        // creature's name to it.
        assertEquals("wiki_media_list/{param_keyword}" to "创造与魔法", where())
        rule.onNodeWithText("视频列表").assertExists()
        back()
        rule.onNodeWithText("查看 异特龙 相关视频").performClick()
        assertEquals("wiki_media_list/{param_keyword}" to "创造与魔法 异特龙", where())
        back()
        // Each back pops one entry: first the media list, then the detail, then back to the main
        // route, where the list text shows again.
        assertEquals("wiki_detail" to null, where())
        back()
        assertEquals("app_main_route" to null, where())
        rule.onNodeWithText("草食宠物饲料").assertExists()
    }

    @Test
    fun otherLayoutImageCreaturesAndBack() {
        openPet("浆果")
        assertTrue(shown("甲龙") && shown("三角龙") && shown("生肉"))

        // A node with neither text nor role counts as an image; adding a click action singles out
        // the entry's picture.
        val image = SemanticsMatcher("image") {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.Role) == null
        }
        rule.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasClickAction() and image)
        rule.onNode(hasClickAction() and image).performClick()
        // The picture opens in picture_web with the entry's asset path as argument.
        assertEquals("picture_web/{param_keyword}" to "res/pet_berry.png", where())
        back()

        // A creature of the card is shown in place; back returns to the entry that was opened.
        tap("甲龙")
        // Only 甲龙's own content remains: 三角龙 and 生肉 are gone.
        assertTrue(!shown("三角龙") && !shown("生肉"))
        // Back first restores the 浆果 entry, and a second back leaves to the main route.
        back()
        assertTrue(shown("三角龙") && shown("生肉"))
        back()
        assertEquals("app_main_route" to null, where())
    }
}
