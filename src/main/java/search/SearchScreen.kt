/*
 * Loads the videos for a keyword and draws them under a label the caller supplies. Loading runs in
 * a coroutine keyed on the keyword. A new keyword therefore resets the list to empty and starts a
 * fresh load, and the result replaces the list in one step. Each row posts its Media to the
 * news_detail route, where that screen reads it back.
 */
package search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import crawler.MediaListSpider
import html.spider.Media
import image.AsyncImage
import logging.AppLogger
import theme.AppTheme
import theme.colors
import theme.toDp
import theme.typography

/**
 * wiki_media_list: the videos found for a keyword, under the label. The list is empty while it
 * loads and when the site can't be reached; a tap opens the video in news_detail.
 */
object SearchScreen {
    @Composable
    fun content(keyword: String, modifier: Modifier, label: @Composable () -> Unit) {
        // Keyed on keyword, like the effect below, so a new keyword clears the old results at
        // once, and the effect cancels the old load before starting the new one.
        val mediaList = remember(keyword) { mutableStateOf(listOf<Media>()) }
        LaunchedEffect(keyword) {
            mediaList.value = MediaListSpider().load(keyword)
        }
        Column {
            label()
            // Shown above the list whenever the list is empty, whether it is still loading or the
            // load found nothing; the list then has no rows.
            if (mediaList.value.isEmpty()) {
                Text(
                    "暂无视频",
                    modifier.padding(AppTheme.paddingSize.toDp()),
                    color = AppTheme.colors.onBackground,
                    style = AppTheme.typography.body1
                )
            }
            LazyColumn(modifier) {
                items(mediaList.value) { media ->
                    mediaItem(media)
                }
            }
        }
    }

    @Composable
    private fun mediaItem(media: Media) {
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { AppLogger.Tracker.post("news_detail", media) }
                .padding(AppTheme.paddingSize.toDp())
        ) {
            AsyncImage(media.icon, Modifier.size(128.dp, 72.dp), ContentScale.Crop)
            Text(
                media.title,
                Modifier.padding(start = AppTheme.paddingSize.toDp()),
                color = AppTheme.colors.onBackground,
                style = AppTheme.typography.body1
            )
        }
    }
}
