/*
 * Checks that the application's start-up completed. Koin must hold bindings from both modules,
 * created activities must be tracked as current, and GameConfig must carry the app's texts and
 * settings. The boot event must also be stored, and the theme's primary colour must resolve. The
 * rule orders put registerComposeHost ahead of the compose rule.
 */
package com.velvono.creationmagic

import android.app.Activity
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Rule
import theme.AppTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.lanmetec.component.AdSdk
import com.lanmetec.component.Analytics
import com.lanmetec.component.ConfigProvider
import com.lanmetec.component.MainTab
import com.velvono.common.ad.GoMoreAdMgr
import core.AppContext
import core.Preferences
import game.GameConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.registerComposeHost
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import theme.ThemeAccess

@RunWith(RobolectricTestRunner::class)
class PokeAppTest {
    @get:Rule(order = 0)
    val registerHost = registerComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @After
    fun stop() = stopKoin()

    @Test
    fun onCreateRunsToItsEnd() {
        val koin = GlobalContext.get()
        // Both modules: the component module's and the app's own.
        assertTrue(koin.get<Preferences>() is Preferences)
        assertTrue(koin.get<Analytics>() is app.analytics.umeng.UmengAnalytics)
        assertTrue(koin.get<AdSdk>() is GoMoreAdMgr)
        assertTrue(koin.get<ConfigProvider>() is configs.DefaultConfig)
        // MainTab is created with a tag parameter, and its binding yields a TpLogger.
        assertTrue(koin.get<MainTab> { org.koin.core.parameter.parametersOf("tag") } is com.lanmetec.component.TpLogger)
        // The initializer ran: activities are followed.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The newest created activity becomes AppContext's current one.
        assertSame(activity, AppContext.currentActivity())
        assertEquals("猜中我是谁，就能驯服我哟！", GameConfig.guessHint)
        // captureMessage puts the given name inside the brackets of a fixed message.
        assertEquals("恭喜您成功捕获了《甲龙》！", GameConfig.captureMessage("甲龙"))
        assertEquals(ContentScale.Fit, GameConfig.contentScale)
        assertEquals(listOf("异特龙", "甲龙"), GameConfig.presetNames)
        // The boot was tracked, so the analytics were started.
        assertEquals("booted", koin.get<Preferences>().getString("event_onActivityCreate", ""))
        var primary = Color.Unspecified
        // The colour is read inside composition, where ThemeAccess resolves AppTheme, and
        // waitForIdle makes sure that content has run before the check.
        compose.setContent { primary = ThemeAccess.colors(AppTheme).primary }
        compose.waitForIdle()
        assertEquals(Color(0xFF009688), primary)
    }
}
