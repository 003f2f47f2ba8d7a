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
class PreConsentWikiDetailLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = detailScreen()
}

/** SEARCH_FOOD (pre-consent graph): the web search for the recipe last posted there. */
class PreConsentSearchFoodLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = FoodSearchWebView(AppLogger.Tracker.received("SEARCH_FOOD")?.toString() ?: "")
}

/** wiki_chat (pre-consent graph). */
class PreConsentWikiChatLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = WikiChatScreen()
}

/** picture_web/{param_keyword}: the picture at the URL. */
class PreConsentPictureWebLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = AsyncImage(
        url = NavArgs.stringArg(it, "param_keyword", true),
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/** wiki_detail. */
class WikiDetailLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = PreConsentWikiDetailLambda()(it)
}

/** SEARCH_FOOD. */
class SearchFoodLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = PreConsentSearchFoodLambda()(it)
}

/** wiki_chat. */
class WikiChatLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = WikiChatScreen()
}

/** camera_album. */
class CameraAlbumLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = CameraAlbumScreen()
}

/** wiki_guess: the same guessing screen as in the pre-consent graph. */
class WikiGuessLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = ToolbarScreen.show()
}

/** The media list's title. */
class VideoListLabelLambda {
    @Composable
    operator fun invoke() = TitleBar.title("视频列表", true, null)
}

/** wiki_media_list/{param_keyword}: the media list for the keyword, under its label. */
class WikiMediaListLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = SearchScreen.content(
        NavArgs.stringArg(it, "param_keyword", true),
        Modifier.padding(start = 6.dp, end = 6.dp),
        ComposableSingletons.videoListLabel,
    )
}

/** picture_web/{param_keyword}. */
class PictureWebLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = PreConsentPictureWebLambda()(it)
}

/** picture/{param_keyword}. */
class PictureLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = RankScreen.show(NavArgs.argumentMap(it))
}

/** camera_add/{param_keyword}: a photo with the creature whose icon is the argument. */
class CameraAddLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) = CameraAddScreen(NavArgs.stringArg(it, "param_keyword", true))
}

/** news_detail. */
class NewsDetailLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        mainLogger.log { "NavHost MediaDetailScreen redraw" }
        MediaDetailScreen.show()
    }
}
