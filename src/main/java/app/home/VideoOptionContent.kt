package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import components.ComponentsHelper
import logging.AppLogger

/**
 * The button under the photo option: it opens the media list of the game's videos.
 */
class VideoOptionContent {
    @Composable
    fun LazyItemScope.Content() {
        ComponentsHelper.ActionButton("观看创造与魔法精彩视频") {
            AppLogger.navigate("wiki_media_list", "创造与魔法")
        }
    }
}
