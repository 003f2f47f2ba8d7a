/*
 * Drives the main screen inside PokeMainActivity through Compose semantics: the three tabs, the
 * two floating buttons and the exit dialog reached by back. Tabs are matched by their Tab role,
 * and floating buttons by a Button role that carries no text. mainModel reads AppLogger.Tracker's
 * navController by reflection and takes the view model kept by the main route's back stack entry,
 * so a test can check that recreation hands back the very same instance. Page analytics are read
 * from the events MobclickAgent recorded, and Koin is stopped after each test.
 */
package app.ui.tab

import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import app.device.PrivacyPolicy
import app.home.MainScreenViewModel
import com.umeng.analytics.MobclickAgent
import com.velvono.creationmagic.ui.PokeMainActivity
import core.Preferences
import game.GameConfig
import logging.AppLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<PokeMainActivity>()

    @After
    fun stop() = stopKoin()

    private val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    // The floating buttons: buttons that show an icon and no text.
    private val floating = SemanticsMatcher("floating button") {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null
    }

    /**
     * Fetches the matching nodes as composed at this moment, so the count reflects the current
     * screen.
     */
    private fun floatingButtons() = rule.onAllNodes(floating).fetchSemanticsNodes()

    /**
     * Waits for idle first so the previous click has settled, then sends back through the
     * activity's dispatcher on the UI thread.
     */
    private fun back() = rule.waitForIdle().also { rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() } }

    /**
     * Value of the latest event keyed "page"; last throws when no such event was sent.
     */
    private fun lastPage() = MobclickAgent.getEvents().last { it.key == "page" }.value

    // The main screen's view model, as the main route's back stack entry keeps it.
    private fun mainModel(): MainScreenViewModel {
        // The field is private, so access is opened by reflection, and getDeclaredField throws if
        // no field has this exact name.
        val field = AppLogger.Tracker::class.java.getDeclaredField("navController").apply { isAccessible = true }
        val store = (field.get(AppLogger.Tracker) as NavController).getBackStackEntry("app_main_route").viewModelStore
        // single fails unless exactly one MainScreenViewModel lives in that store.
        return store.keys().map { store[it] }.filterIsInstance<MainScreenViewModel>().single()
    }

    @Test
    fun tabsInOrderSelectSendPageAndSurviveRecreation() {
        // Each tab's text list is joined into one string so the titles can be compared in order.
        val titles = rule.onAllNodes(tab).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
        assertEquals(listOf("图纸资源", "食谱", "宠物"), titles)
        val model = mainModel()
        // The model's tab count must agree with the number of tabs drawn.
        assertEquals(titles.size, model.getTabCount())
        rule.onNode(tab and hasText("图纸资源")).assertIsSelected()
        rule.onNodeWithText("建筑图纸").assertExists()

        rule.onNode(tab and hasText("食谱")).performClick()
        rule.onNode(tab and hasText("食谱")).assertIsSelected()
        rule.onNodeWithText("烤肉").assertExists()
        // Selecting a tab sends a page event that carries its title.
        assertEquals("食谱", lastPage())

        rule.onNode(tab and hasText("宠物")).performClick()
        rule.onNodeWithText("异特龙").assertExists()
        assertEquals("宠物", lastPage())

        // After recreation the selected tab and its content must remain, and the back stack entry
        // must hand back the same model object.
        rule.activityRule.scenario.recreate()
        rule.onNode(tab and hasText("宠物")).assertIsSelected()
        rule.onNodeWithText("异特龙").assertExists()
        assertSame(model, mainModel())
    }

    @Test
    fun emailAndAddButtonsThenBackOpensTheExitDialog() {
        // The first floating button opens the message screen and the second opens the album, whose
        // empty text comes from GameConfig.
        assertEquals(2, floatingButtons().size)
        rule.onAllNodes(floating)[0].performClick()
        rule.onNodeWithText("留言").assertExists()
        back()
        rule.onAllNodes(floating)[1].performClick()
        rule.onNodeWithText(GameConfig.emptyAlbumText).assertExists()
        back()

        // With nothing left above the main screen, a third back opens the exit dialog, titled with
        // the app name.
        back()
        rule.onNode(isDialog()).assert(hasAnyDescendant(hasText("创造与魔法")))
        val activity = rule.activity
        rule.onNodeWithText("退出软件").performClick()
        // Choosing exit must finish the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun exitDialogOpensWithoutTips() {
        // A MainScreen given a fresh model directly, outside the navigation graph, must still open
        // the exit dialog on back.
        rule.runOnUiThread { rule.activity.setContent { MainScreen(MainScreenViewModel()) } }
        back()
        rule.onNodeWithText("退出软件").assertExists()
    }

    @Test
    fun emailHiddenOnHuawei() {
        // With the policy accepted a HUAWEI device gets the full graph, without the email button.
        GlobalContext.get().get<Preferences>().putString(PrivacyPolicy.KEY, "true")
        // The brand is set before recreating, so the new activity is built with it; one floating
        // button remains, and it opens the album.
        ShadowBuild.setBrand("HUAWEI")
        rule.activityRule.scenario.recreate()
        rule.onNode(tab and hasText("食谱")).assertExists()
        assertEquals(1, floatingButtons().size)
        rule.onNode(floating).performClick()
        rule.onNodeWithText(GameConfig.emptyAlbumText).assertExists()
    }
}
