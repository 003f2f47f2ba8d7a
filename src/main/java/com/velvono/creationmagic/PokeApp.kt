/*
 * Sets up the application process: onCreate fills the game's static settings, starts Koin with the
 * shared component modules plus appModule, then runs the injected initializer. After that it marks
 * the Huawei channel, starts tracking and stores light and dark palettes in ThemeAccess. appModule
 * picks the ad implementation by checking which classes are present, and binds default settings,
 * config, hook and stream providers.
 */
package com.velvono.creationmagic

import android.app.Application
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import appinfo.AppInfo
import appinit.AppInitializerImpl
import com.velvono.common.ad.GoMoreAdMgr
import com.lanmetec.component.AdSdk
import com.lanmetec.component.AdSdkManager
import com.lanmetec.component.AppInitializer
import com.lanmetec.component.AppTheme
import com.lanmetec.component.ComponentModules
import com.lanmetec.component.ConfigProvider
import com.lanmetec.component.DefaultSettings
import com.lanmetec.component.FeatureHooks
import com.lanmetec.component.MainTab
import com.lanmetec.component.SettingsProvider
import com.lanmetec.component.StreamSource
import com.lanmetec.component.TpLogger
import configs.DefaultConfig
import game.GameConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import theme.ThemeAccess
import tracking.Tracker
import util.AppEnv
import util.AppFlags
import util.Channel

class PokeApp : Application() {

    /**
     * Built lazily on first access inside startKoin, so the class checks run once per process.
     */
    val appModule: Module by lazy {
        module {
            // 未集成华为广告时，按可用的实现注册广告组件
            if (!AppEnv.hasClass("com.velvono.common.ad.HWAdMgr")) {
                if (AppEnv.hasClass("com.velvono.common.ad.GoMoreAdMgr")) {
                    single { GoMoreAdMgr() } bind AdSdk::class
                } else {
                    single { AdSdkManager() } bind AdSdk::class
                }
            }
            single { AppInitializerImpl() } bind AppInitializer::class

            // Gives a new TpLogger on each resolution. Because it declares one String parameter,
            // callers must pass it when resolving.
            factory { (tag: String) -> TpLogger() } bind MainTab::class
            single { object : FeatureHooks {} } bind FeatureHooks::class

            // No-op source, created fresh per resolution: both lookups return an empty string and
            // load returns the same object.
            factory {
                object : StreamSource {
                    override suspend fun fetchUrl(groupId: Long): String = ""

                    override suspend fun load(baseUrl: String, mediaInfoJson: String): StreamSource = this

                    override suspend fun selectStream(preferredStreamId: String): String = ""
                }
            } bind StreamSource::class
            single { DefaultSettings() } bind SettingsProvider::class
            single { DefaultConfig() } bind ConfigProvider::class
        }
    }
    /**
     * Must only be read after startKoin below has registered appModule, which holds the
     * AppInitializer binding.
     */
    val initializer: AppInitializer by AppTheme.injectInitializer()
    private val label = ""

    override fun onCreate() {
        initGameConfig()

        startKoin {
            androidContext(this@PokeApp)
            modules(
                ComponentModules.module(),
                appModule
            )
        }
        initializer.init(this)

        if (AppEnv.isChannel(Channel.HUAWEI)) {
            AppFlags.setHuawei(true)
        }
        super.onCreate()
        Tracker.init(AppInfo.get())
        // The variant colours reuse the main hues with alpha 0xAA instead of 0xFF, so they are
        // partly transparent. The dark palette keeps these accents and changes only background,
        // surface and their on-colours.
        ThemeAccess.setLightColors(
            lightColors( // light
                primary = Color(0xFF009688),
                primaryVariant = Color(0xAA009688),
                secondary = Color(0xFF72C4BD),
                secondaryVariant = Color(0xAA72C4BD),
                background = Color(0XFFFFFFFF),
                surface = Color.White,
                error = Color(0xFFB00020),
                onPrimary = Color.White,
                onSecondary = Color.White,
                onBackground = Color(0XFF222222),
                onSurface = Color.Black,
            )
        )
        ThemeAccess.setDarkColors(
            darkColors( // dark
                primary = Color(0xFF009688),
                primaryVariant = Color(0xAA009688),
                secondary = Color(0xFF72C4BD),
                secondaryVariant = Color(0xAA72C4BD),
                background = Color(0xFF333333),
                surface = Color.Black,
                error = Color(0xFFB00020),
                onPrimary = Color.White,
                onSecondary = Color.White,
                onBackground = Color(0XFFFFFFFF),
                onSurface = Color.White,
            )
        )
    }

    /**
     * Builds the capture message by inserting the captured key into the fixed text.
     */
    private object KeyMessageFormatter : (String) -> String {
        override fun invoke(key: String): String {
            return "恭喜您成功捕获了《$key》！"
        }
    }

    /**
     * Runs before startKoin, so these values are set before any module or initializer code
     * executes.
     */
    private fun initGameConfig() {
        GameConfig.setKeySuffix("_ark")
        GameConfig.setImageRatio(1.3f)
        GameConfig.setContentScale(ContentScale.Fit)
        GameConfig.setCaptureMessage(KeyMessageFormatter)
        GameConfig.setGuessHint("猜中我是谁，就能驯服我哟！")
        GameConfig.setCaptureLabel("捕获")
        GameConfig.setEmptyAlbumText("您的相册空空如也\n赶快去捕获恐龙吧！")
        GameConfig.setPresetNames(listOf("异特龙", "甲龙"))
    }

}
