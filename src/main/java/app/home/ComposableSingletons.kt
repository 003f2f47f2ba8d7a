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

    internal val mainRouteEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The back stack entry is ignored here. This destination's content does not depend
        // on navigation arguments.
        // The log runs each time this destination is composed, not only on first
        // navigation.
        mainLogger.log { "AppDestinations.MAIN_ROUTE" }
        CMFoodScreen()
    }

    /**
     * The remaining entries built from named lambda classes follow the same pattern as the inline
     * ones. Only the block's location differs.
     */
    internal val secondRouteEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SecondRouteEntryLambda()(it) }


    internal val thirdRouteEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ThirdRouteEntryLambda()(it) }

    internal val fourthRouteEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FourthRouteEntryLambda()(it) }

    internal val fifthRouteEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The body is empty, so this destination composes nothing and shows a blank
        // screen.
    }

    internal val sixthToolbarEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The entry ignores navigation arguments. The toolbar screen is composed the
        // same way for every back stack entry.
        ToolbarScreen.show()
    }

    /**
     * This label is handed to the search screen as a slot. Because it is a single instance, the
     * search screen sees an equal argument on every recomposition.
     */
    internal val videoListLabel: @Composable () -> Unit = {
        // The title text is fixed. Recomposition only re-emits the same bar.
        TitleBar.title("视频列表", true, null)
    }

    internal val keywordTextEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The keyword comes from the entry's arguments under the "param_keyword" key.
        // Renaming that key here without changing the route definition would break the
        // lookup.
        val keyword = NavArgs.stringArg(it, "param_keyword", true)
        // Adds 6 dp of horizontal inset on both sides. Vertical padding is left at
        // zero.
        val mm = Modifier.padding(start = 6.dp, end = 6.dp)
        // The label is read when the lambda runs, not when the object is initialised,
        // so its declaration order in this object does not matter.
        SearchScreen.content(keyword, mm, ComposableSingletons.videoListLabel)
    }

    internal val eighthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { EighthEntryLambda()(it) }

    internal val detailContentEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The whole argument map is passed on, so the rank screen decides which keys
        // it reads.
        val map = NavArgs.argumentMap(it)
        RankScreen.show(map)
    }

    internal val emptyEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The body is empty, so this destination composes nothing.
    }


    internal val mediaDetailEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // This log fires on every recomposition of the destination. Frequent output
        // means the detail screen is being redrawn often.
        mainLogger.log { "NavHost MediaDetailScreen redraw" }
        // Nothing from the back stack entry is passed on, so the detail screen must
        // get its data some other way than this route's arguments.
        MediaDetailScreen.show()
    }

    internal val spacerEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // The body is empty, so this destination composes nothing.
    }


    internal val ninthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NinthEntryLambda()(it) }

    internal val tenthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { TenthEntryLambda()(it) }

    internal val eleventhEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { EleventhEntryLambda()(it) }

    internal val twelfthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { TwelfthEntryLambda()(it) }

    internal val thirteenthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ThirteenthEntryLambda()(it) }

    internal val fourteenthLabel: @Composable () -> Unit = { FourteenthLabelLambda()() }

    internal val fifteenthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FifteenthEntryLambda()(it) }

    internal val sixteenthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SixteenthEntryLambda()(it) }

    internal val seventeenthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { SeventeenthEntryLambda()(it) }

    internal val eighteenthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { EighteenthEntryLambda()(it) }

    internal val nineteenthEntry: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NineteenthEntryLambda()(it) }

    /** The route contents PokeMainActivity reads, by the names it reads them under. */
    internal object `PokeMainActivityKt` {
        val preConsentMainContent = mainRouteEntry
        val preConsentWikiDetailContent = secondRouteEntry
        val preConsentSearchFoodContent = thirdRouteEntry
        val preConsentWikiChatContent = fourthRouteEntry
        val preConsentCameraAlbumContent = fifthRouteEntry
        val preConsentWikiGuessContent = sixthToolbarEntry
        val preConsentWikiMediaListContent = keywordTextEntry
        val preConsentPictureWebContent = eighthEntry
        val preConsentPictureContent = detailContentEntry
        val preConsentCameraAddContent = emptyEntry
        val preConsentNewsDetailContent = mediaDetailEntry
        val dinoParkContent = spacerEntry
        val wikiDetailContent = ninthEntry
        val searchFoodContent = tenthEntry
        val wikiChatContent = eleventhEntry
        val cameraAlbumContent = twelfthEntry
        val wikiGuessContent = thirteenthEntry
        val wikiMediaListContent = fifteenthEntry
        val pictureWebContent = sixteenthEntry
        val pictureContent = seventeenthEntry
        val cameraAddContent = eighteenthEntry
        val newsDetailContent = nineteenthEntry
    }
}
