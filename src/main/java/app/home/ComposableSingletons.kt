/*
 * Supplies the composable content for each navigation destination, kept as fixed values on one
 * object. Route content takes the animation scope as receiver and the back stack entry as
 * argument. Some pre-consent routes render their screen inline, reading arguments from the entry
 * where needed. The other routes call a factory such as WikiDetailLambda() each time they compose
 * and pass the entry on. The only link between values is that the media list content reads the
 * video list label from this object when it runs.
 */
package app.home

import androidx.compose.foundation.layout.padding
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.home.rank.RankScreen
import detail.MediaDetailScreen
import nav.NavArgs
import search.SearchScreen
import toolbar.ToolbarScreen
import widget.TitleBar

/**
 * Holds each route's composable content as one long-lived instance, so every composition passes
 * the same object and callees can skip when nothing else changed.
 */
internal object ComposableSingletons {

    internal val preConsentMainContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The back stack entry is ignored here. This destination's content does not depend
        // on navigation arguments.
        // The log runs each time this destination is composed, not only on first
        // navigation.
        mainLogger.log { "AppDestinations.MAIN_ROUTE" }
        CMFoodScreen()
    }

    /**
     * The factory is called again on every composition of this route, and its result is invoked
     * with the same back stack entry.
     */
    internal val preConsentWikiDetailContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PreConsentWikiDetailLambda()(it) }


    internal val preConsentSearchFoodContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PreConsentSearchFoodLambda()(it) }

    internal val preConsentWikiChatContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PreConsentWikiChatLambda()(it) }

    internal val preConsentCameraAlbumContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    }

    /**
     * The entry is ignored, so this route shows the same toolbar screen whatever arguments it was
     * opened with.
     */
    internal val preConsentWikiGuessContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ToolbarScreen.show()
    }

    /**
     * Acts as a title slot for the media list below, which reads it from this object so every
     * composition passes one instance.
     */
    internal val preConsentVideoListLabel: @Composable () -> Unit = {
        TitleBar.title("视频列表", true, null)
    }

    /**
     * The keyword comes from the "param_keyword" string argument. The padding applies only on the
     * start and end, 6.dp each, with none above or below.
     */
    internal val preConsentWikiMediaListContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val keyword = NavArgs.stringArg(it, "param_keyword", true)
        val padding = Modifier.padding(start = 6.dp, end = 6.dp)
        SearchScreen.content(keyword, padding, ComposableSingletons.preConsentVideoListLabel)
    }

    internal val preConsentPictureWebContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PreConsentPictureWebLambda()(it) }

    /**
     * The whole argument map is passed on, so the rank screen decides which keys it reads.
     */
    internal val preConsentPictureContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val map = NavArgs.argumentMap(it)
        RankScreen.show(map)
    }

    internal val preConsentCameraAddContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    }


    /**
     * Like the main route, this logs on every composition, which helps trace redraws of the detail
     * screen.
     */
    internal val preConsentNewsDetailContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        mainLogger.log { "NavHost MediaDetailScreen redraw" }
        MediaDetailScreen.show()
    }

    internal val dinoParkContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    }


    /**
     * From here, each route only delegates to its factory's result, passing the entry unchanged.
     */
    internal val wikiDetailContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { WikiDetailLambda()(it) }

    internal val searchFoodContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SearchFoodLambda()(it) }

    internal val wikiChatContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { WikiChatLambda()(it) }

    internal val cameraAlbumContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CameraAlbumLambda()(it) }

    internal val wikiGuessContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { WikiGuessLambda()(it) }

    /**
     * Unlike the route values, this label takes no entry, so its factory result is invoked with no
     * arguments.
     */
    internal val videoListLabel: @Composable () -> Unit = { VideoListLabelLambda()() }

    internal val wikiMediaListContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { WikiMediaListLambda()(it) }

    internal val pictureWebContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PictureWebLambda()(it) }

    internal val pictureContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PictureLambda()(it) }

    internal val cameraAddContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CameraAddLambda()(it) }

    internal val newsDetailContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NewsDetailLambda()(it) }
}
