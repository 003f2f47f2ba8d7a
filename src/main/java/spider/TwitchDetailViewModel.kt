/*
 * Shows a Twitch video for one media item in an embedded browser, with a button that enlarges the
 * player. bindMedia builds the player URL from media.url and stores it in the inherited state,
 * which content() passes to webBrowser. maxPlayerState starts at 1, giving a 16:9 height from the
 * screen width. The button sets it to 0, giving the full screen height, and hideNavBar receives
 * the same state.
 */
package spider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import browser.MediaDetailTwoBrowserViewModel
import browser.webBrowser
import html.spider.Media
import systembar.hideNavBar
import screen.ScreenMetrics
import theme.toDp
import widget.Widgets

class TwitchDetailViewModel:MediaDetailTwoBrowserViewModel() {
    override fun content(): @Composable () -> Unit {
        return {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val maxPlayerState = remember { mutableStateOf(1) }
                hideNavBar(maxPlayerState)

                // A 16:9 height based on the width: a screen 1080 px wide gives about 607 px.
                val webHeight = if (maxPlayerState.value == 1) {
                    ScreenMetrics.dpToPx(LocalConfiguration.current.screenWidthDp) * 9 / 16
                } else {
                    ScreenMetrics.dpToPx(LocalConfiguration.current.screenHeightDp)
                }

                // Appends the inherited removeTopBarScript to jw for each loaded url.
                webBrowser(state, webHeight) { jw, url ->
                    jw.append(removeTopBarScript)
                }
                Button(
                    onClick = {
                        maxPlayerState.value = 0
                    },
                    modifier= Modifier
                        .fillMaxWidth()
                        .padding(theme.AppTheme.paddingSize.toDp()),
                    content =SpiderComposables.fullScreenLabel
                )

                Widgets.section("MediaList")

            }
        }
    }

    override fun bindMedia(media: Media) {
        super.bindMedia(media)
        // media.url is placed in the video query parameter.
        state.value =
            "https://player.twitch.tv/?parent=strims.gg&video=${media.url}"
        logger.debug { "mUrlToBrowser.value = ${state.value}" }
    }
}
