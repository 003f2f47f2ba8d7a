package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.home.rank.RankScreen
import detail.MediaDetailScreen
import image.AsyncImage
import logging.AppLogger
import nav.NavArgs
import search.SearchScreen
import toolbar.ToolbarScreen
import widget.TitleBar

/** wiki_detail (pre-consent graph): the entry last sent there. */
class SecondRouteEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = detailScreen()
}

/** SEARCH_FOOD (pre-consent graph): the web search for the recipe last posted there. */
class ThirdRouteEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = FoodSearchWebView(AppLogger.Tracker.received("SEARCH_FOOD")?.toString() ?: "")
}

/** wiki_chat (pre-consent graph). */
class FourthRouteEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = WikiChatScreen()
}

/** picture_web/{param_keyword}: the picture at the URL. */
class EighthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = AsyncImage(
        url = NavArgs.stringArg(it, "param_keyword", true),
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/** wiki_detail. */
class NinthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = SecondRouteEntryLambda()(it)
}

/** SEARCH_FOOD. */
class TenthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = ThirdRouteEntryLambda()(it)
}

/** wiki_chat. */
class EleventhEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = WikiChatScreen()
}

/** camera_album. */
class TwelfthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = CameraAlbumScreen()
}

/** wiki_guess: the same guessing screen as in the pre-consent graph. */
class ThirteenthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = ToolbarScreen.show()
}

/** The media list's title. */
class FourteenthLabelLambda {
    @Composable
    operator fun invoke() = TitleBar.title("视频列表", true, null)
}

/** wiki_media_list/{param_keyword}: the media list for the keyword, under its label. */
class FifteenthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = SearchScreen.content(
        NavArgs.stringArg(it, "param_keyword", true),
        Modifier.padding(start = 6.dp, end = 6.dp),
        ComposableSingletons.fourteenthLabel,
    )
}

/** picture_web/{param_keyword}. */
class SixteenthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = EighthEntryLambda()(it)
}

/** picture/{param_keyword}. */
class SeventeenthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = RankScreen.show(NavArgs.argumentMap(it))
}

/** camera_add/{param_keyword}: a photo with the creature whose icon is the argument. */
class EighteenthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = CameraAddScreen(NavArgs.stringArg(it, "param_keyword", true))
}

/** news_detail. */
class NineteenthEntryLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        mainLogger.log { "NavHost MediaDetailScreen redraw" }
        MediaDetailScreen.show()
    }
}
