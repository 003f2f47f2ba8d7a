/*
 * Launches PokeMainActivity on two device brands without privacy consent. It checks that the app
 * opens straight on the recipe search with its list and no tab bar. Each brand is set on
 * ShadowBuild before launch and reset afterwards, so the next pass starts from default build
 * values. The scenario is closed by use before that reset.
 */
package com.velvono.creationmagic.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class PreConsentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = stopKoin()

    @Test
    fun huaweiOrVivoWithoutConsentStartOnTheRecipes() {
        // Each entry sets one build field, the brand or the manufacturer, before its own launch.
        for (device in listOf({ ShadowBuild.setBrand("HUAWEI") }, { ShadowBuild.setManufacturer("vivo") })) {
            device()
            ActivityScenario.launch(PokeMainActivity::class.java).use {
                rule.onNodeWithText("请输入关键字搜索食谱").assertExists()
                rule.onNodeWithText("蜂蜜烤鱼").assertExists()
                // No bottom bar: the recipes are the main route itself.
                assertEquals(0, rule.onAllNodesWithText("图纸资源").fetchSemanticsNodes().size)
            }
            ShadowBuild.reset()
        }
    }
}
