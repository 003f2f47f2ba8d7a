/*
 * Checks the home tab the activity opens on. Three wiki engine labels must be displayed, and 图纸
 * must lead to an empty media list. A section item must open a wiki list of its entries.
 */
package app.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velvono.creationmagic.ui.PokeMainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The 图纸资源 tab the app starts on: ArkHomeScreen's wiki engines and detail sections. */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeRoutesTest {
    @get:Rule
    val rule = createAndroidComposeRule<PokeMainActivity>()

    @After
    fun stop() = stopKoin()

    @Test
    fun aWikiEngineOpensTheMediaList() {
        listOf("图纸", "建筑", "攻略").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        rule.onNodeWithText("图纸").performClick()
        rule.onNodeWithText("视频列表").assertIsDisplayed()
        // The media list is expected to show its empty text here.
        rule.onNodeWithText("暂无视频").assertIsDisplayed()
    }

    @Test
    fun aSectionItemOpensItsWikiList() {
        // The home screen picks one of two section sets at random.
        rule.onNode(hasText("热门图纸") or hasText("精选图纸")).assertIsDisplayed()
        rule.onNodeWithText("建筑图纸").performClick()
        // The list shows entries with their level and ends with a link to search for more.
        listOf("木屋图纸", "等级: 10", "饲料槽图纸", "搜索更多图纸").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
    }
}
