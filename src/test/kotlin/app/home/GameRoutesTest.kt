/*
 * Exercises game routes by navigating straight to them through AppLogger.Tracker and checking what
 * each screen shows. The camera tests compare window pixels with the colour of a solid asset
 * picture via showsPicture. The album test relies on the photo taken on camera_add being kept for
 * the album. The guessing test reads tamed state through ArkDetail, which outlives a single test,
 * so it works out which creature the screen will ask for. NATIVE graphics mode makes Robolectric
 * really draw, which the pixel checks need.
 */
package app.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.velvono.creationmagic.ui.PokeMainActivity
import game.GameConfig
import model.ArkDetail
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The game routes: camera_album, camera_add/{icon}, wiki_guess, wiki_chat. */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameRoutesTest {
    @get:Rule
    val rule = createAndroidComposeRule<PokeMainActivity>()

    @After
    fun stop() = stopKoin()

    /**
     * Asset path passed as the camera_add argument and then looked for on screen.
     */
    private val icon = "res/pet_allosaurus.png"

    @Test
    fun cameraAlbumIsEmptyThenShowsTheCapturedPhoto() {
        // Expects an empty album at the start of this test: its empty text shows and no pixel has
        // the icon's colour.
        rule.navigate { navigate("camera_album") }
        rule.onNodeWithText(GameConfig.emptyAlbumText).assertIsDisplayed()
        assertFalse(rule.showsPicture(icon))
        rule.back()
        // Taking a photo on camera_add is what fills the album.
        rule.navigate { navigate("camera_add", icon) }
        // Scrolls the button into view before tapping it.
        rule.onNodeWithText("拍照").performScrollTo().performClick()
        rule.back()
        rule.navigate { navigate("camera_album") }
        // Now the empty text is gone and the icon's colour is drawn in the album.
        rule.onNodeWithText(GameConfig.emptyAlbumText).assertDoesNotExist()
        assertTrue(rule.showsPicture(icon))
    }

    @Test
    fun cameraAddShowsTheIconAndTakesThePhoto() {
        rule.navigate { navigate("camera_add", icon) }
        rule.onNodeWithText("合照").assertIsDisplayed()
        assertTrue(rule.showsPicture(icon))
        rule.onNodeWithText("拍照").performScrollTo().performClick()
        // The confirmation text appears once the photo is stored.
        rule.onNodeWithText("已存入相册").assertExists()
    }

    @Test
    fun wikiGuessTamesTheCreatureNamedRightly() {
        // The screen asks for the first preset creature not yet tamed (states live as long as the process).
        val name = GameConfig.presetNames.firstOrNull { !ArkDetail(JSONObject().put("name", it)).tamedState().value } ?: GameConfig.presetNames.first()
        rule.navigate { navigate("wiki_guess") }
        rule.onNodeWithText(GameConfig.guessHint).assertIsDisplayed()
        // A wrong name first, which must draw the retry message.
        rule.onNode(hasSetTextAction()).performTextReplacement("三角龙")
        rule.onNodeWithText(GameConfig.captureLabel).performScrollTo().performClick()
        rule.onNodeWithText("不对哦，再猜一次").assertExists()
        // performTextReplacement swaps the whole field, so the wrong guess is not left in front of
        // the right one.
        rule.onNode(hasSetTextAction()).performTextReplacement(name)
        rule.onNodeWithText(GameConfig.captureLabel).performScrollTo().performClick()
        rule.onNodeWithText(GameConfig.captureMessage(name)).assertExists()
        // A fresh ArkDetail with the same name now reads tamed as true.
        assertTrue(ArkDetail(JSONObject().put("name", name)).tamedState().value)
    }

    @Test
    fun wikiChatListsTheSentMessage() {
        rule.navigate { navigate("wiki_chat") }
        rule.onNode(hasSetTextAction()).performTextInput("你好")
        rule.onNodeWithText("发送").performClick()
        // The sent text appears as a non-editable node, and the input field no longer holds it.
        rule.onNode(hasText("你好") and !hasSetTextAction()).assertIsDisplayed()
        rule.onNode(hasSetTextAction()).assert(!hasText("你好"))
    }
}
