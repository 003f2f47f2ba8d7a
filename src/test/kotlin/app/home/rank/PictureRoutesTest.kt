/*
 * Navigates straight to each route through AppLogger.Tracker and checks what it shows. The picture
 * checks first assert that the colour is absent on the start screen, so a pass cannot come from
 * something already drawn. NATIVE graphics mode lets root.draw produce real pixels for
 * showsPicture.
 */
package app.home.rank

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.home.back
import app.home.navigate
import app.home.showsPicture
import com.velvono.creationmagic.ui.PokeMainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** picture/{kw}, picture_web/{url}, wiki_item_list/{key} and dino_park. */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureRoutesTest {
    @get:Rule
    val rule = createAndroidComposeRule<PokeMainActivity>()

    @After
    fun stop() = stopKoin()

    @Test
    fun pictureShowsTheNamedPicture() {
        assertFalse(rule.showsPicture("res/pet_allosaurus.png"))
        // The picture route takes an asset path as its keyword.
        rule.navigate { navigate("picture", "res/pet_allosaurus.png") }
        assertTrue(rule.showsPicture("res/pet_allosaurus.png"))
    }

    @Test
    fun pictureWebShowsThePictureAtItsAddress() {
        assertFalse(rule.showsPicture("res/pet_triceratops.png"))
        // picture_web is also given an asset path here, and it must still show that picture.
        rule.navigate { navigate("picture_web", "res/pet_triceratops.png") }
        assertTrue(rule.showsPicture("res/pet_triceratops.png"))
    }

    @Test
    fun wikiItemListShowsTheKeysEntries() {
        // wiki_item_list takes the path of a JSON asset and lists that file's entries.
        rule.navigate { navigate("wiki_item_list", "json/wiki_blueprint.json") }
        rule.onNodeWithText("饲料槽图纸").assertIsDisplayed()
        rule.onNodeWithText("木屋图纸").performClick()
        // An entry's detail shows its materials and a building guide; 搜索更多图纸 then leads to the
        // media list.
        listOf("材料: 木头×50", "所需材料", "建造攻略: 先收集木头").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        rule.onNodeWithText("搜索更多图纸").performClick()
        rule.onNodeWithText("视频列表").assertIsDisplayed()
    }

    @Test
    fun dinoParkShowsNothingButItsRoute() {
        rule.navigate { navigate("dino_park") }
        // No node anywhere carries text, so the screen shows no title or labels.
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).assertCountEquals(0)
        rule.back()
        // Back returns to the 图纸资源 tab.
        rule.onNodeWithText("图纸资源").assertIsDisplayed()
    }
}
