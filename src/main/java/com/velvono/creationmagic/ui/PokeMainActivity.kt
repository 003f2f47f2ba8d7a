/*
 * Hosts the app's Compose navigation in one activity and picks one of two navigation graphs when
 * it is created. onCreate checks privacy-policy consent and device brand. Huawei and vivo devices
 * without consent get a graph built from preConsent* contents in ComposableSingletons. All others
 * get the full graph, which adds dino_park and draws app_main_route through the MainScreen member.
 * Both graphs start at app_main_route, register their NavController with AppLogger.Tracker, and
 * send wiki_item_list to ArkWikiListScreen, which builds a WikiListViewModel keyed by its
 * argument.
 */
package com.velvono.creationmagic.ui

import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.core.AppRoutes
import app.core.BaseActivity
import app.device.DeviceBrand
import app.device.DeviceChecker
import app.device.PrivacyPolicy
import app.home.ComposableSingletons
import app.home.MainScreenViewModel
import app.home.mainLogger
import logging.AppLogger
import app.poke.repository.PokeViewModelFactory
import app.ui.tab.MainScreen
import app.wiki.WikiListScreen
import app.wiki.WikiListViewModel

/**
 * Putting these opt-in markers on the class passes the experimental-API requirement on to any code
 * that uses PokeMainActivity.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
class PokeMainActivity : BaseActivity() {

    @ExperimentalFoundationApi
    @Composable
    fun ArkWikiListScreen(wikiModelKey: String) {
        // The key makes the ViewModel store keep one WikiListViewModel per wikiModelKey. A later
        // call with the same key gets the stored instance and does not use the factory. A new key
        // creates an instance through PokeViewModelFactory(wikiModelKey).
        val wikiListViewModel = viewModel<WikiListViewModel>(
            key = wikiModelKey,
            factory = PokeViewModelFactory(wikiModelKey),

            )
        WikiListScreen(wikiListViewModel)
    }


    /**
     * The MainScreen call below resolves to the imported app.ui.tab.MainScreen, not to this
     * member, because this member takes no viewModel or list parameter.
     */
    @Composable
    fun MainScreen() {

        // With the default factory, the ViewModel comes from the nearest ViewModelStoreOwner,
        // which inside a NavHost destination is that destination's back stack entry.
        val viewModel= viewModel<MainScreenViewModel>()


        // The list holds the exit dialog's tips; the single entry is always the one shown.
        MainScreen(
            viewModel =viewModel,
            list = arrayListOf("创造与魔法"),
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        configureWindow(false)

// 未同意隐私政策的华为、vivo 设备使用另一套导航图
        if (!PrivacyPolicy.isAccepted() && (DeviceChecker.isBrand(DeviceBrand.HUAWEI) || DeviceChecker.isBrand(DeviceBrand.VIVO))){
        // This graph has no dino_park route, and app_main_route shows preConsentMainContent
        // instead of MainScreen, so mainLogger's route provider is never set here.
        setContent {
            val startDestination = "app_main_route"

            // rememberNavController keeps one controller across recompositions. The also block
            // sits outside remember, so trackNavigation runs again on each recomposition of this
            // block.
            val navController = rememberNavController().also {
                AppLogger.Tracker.trackNavigation(it)
            }
            NavHost(
                navController,
                startDestination = startDestination,

                ) {
                composable( "app_main_route",
                    content = ComposableSingletons.preConsentMainContent
              )

                composable( "wiki_detail",content = ComposableSingletons.preConsentWikiDetailContent)

                composable(route = AppRoutes.route("SEARCH_FOOD"), content = ComposableSingletons.preConsentSearchFoodContent)


                // The route is registered through the tracker rather than composable. The String
                // the tracker passes in becomes the ViewModel key. The this@PokeMainActivity
                // qualifier is needed because the receiver here is the NavGraphBuilder.
                AppLogger.Tracker.trackedComposable(this, "wiki_item_list", { this@PokeMainActivity.ArkWikiListScreen(it) })

                composable("wiki_chat", content = ComposableSingletons.preConsentWikiChatContent
                )

                composable("camera_album", content = ComposableSingletons.preConsentCameraAlbumContent)
                composable("wiki_guess", content = ComposableSingletons.preConsentWikiGuessContent)
                // The {param_keyword} segment is read from the route that is navigated to as a
                // String, so wiki_media_list/rose gives param_keyword = rose.
                composable(
                    "wiki_media_list/{param_keyword}",
                    arguments = listOf(navArgument("param_keyword") {
                        type = NavType.StringType
                    }), content = ComposableSingletons.preConsentWikiMediaListContent
                )

                composable(
                    "picture_web/{param_keyword}",
                    arguments = listOf(navArgument("param_keyword") {
                        type = NavType.StringType
                    }),
                    content = ComposableSingletons.preConsentPictureWebContent
                )

                composable(
                    "picture/{param_keyword}",
                    arguments = listOf(navArgument("param_keyword") {
                        type = NavType.StringType
                    }),
                    content = ComposableSingletons.preConsentPictureContent
                )
                // Unlike the three keyword routes above, this route declares no argument list, so
                // param_keyword gets no explicit type.
                composable(
                    "camera_add/{param_keyword}",
                    content = ComposableSingletons.preConsentCameraAddContent)


                composable("news_detail", content = ComposableSingletons.preConsentNewsDetailContent)

            }

        }
            // Returning right after super.onCreate stops the consented setContent below from
            // replacing this graph.
            super.onCreate(savedInstanceState)
            return
    }
        // This full graph is used when the policy is accepted or the brand is neither Huawei nor
        // vivo.
        setContent {
                val startDestination = "app_main_route"

                val navController = rememberNavController().also {
                    AppLogger.Tracker.trackNavigation(it)
                }
                NavHost(navController, startDestination = startDestination) {
                    composable("app_main_route") {
                        // The provider is set each time this destination composes, before
                        // MainScreen draws.
                        mainLogger.setRouteProvider { "AppDestinations.MAIN_ROUTE" }

                        MainScreen()
                    }

                    // dino_park exists only in this graph.
                    composable( "dino_park", content =ComposableSingletons.dinoParkContent )
                    composable( "wiki_detail",content = ComposableSingletons.wikiDetailContent)
                    composable(route = AppRoutes.route("SEARCH_FOOD"), content = ComposableSingletons.searchFoodContent)

                    AppLogger.Tracker.trackedComposable(this, "wiki_item_list", { this@PokeMainActivity.ArkWikiListScreen(it) })

                    composable("wiki_chat", content = ComposableSingletons.wikiChatContent)
                    composable("camera_album", content = ComposableSingletons.cameraAlbumContent)
                    composable("wiki_guess", content = ComposableSingletons.wikiGuessContent)

                    composable(
                        "wiki_media_list/{param_keyword}",
                        arguments = listOf(navArgument("param_keyword") {
                            type = NavType.StringType
                        }),
                        content = ComposableSingletons.wikiMediaListContent
                    )

                    composable(
                        "picture_web/{param_keyword}",
                        arguments = listOf(navArgument("param_keyword") {
                            type = NavType.StringType
                        }),
                        content = ComposableSingletons.pictureWebContent
                    )

                    composable(
                        "picture/{param_keyword}",
                        arguments = listOf(navArgument("param_keyword") {
                            type = NavType.StringType
                        }),
                        content = ComposableSingletons.pictureContent
                    )

                    composable(
                        "camera_add/{param_keyword}",
                        content = ComposableSingletons.cameraAddContent
                    )

                    composable("news_detail", content = ComposableSingletons.newsDetailContent)

                }
        }
        // Only the consented path reaches this call, because the pre-consent path has already
        // returned.
        super.onCreate(savedInstanceState)
    }

}
