/*
 * Declares the shared logger, theme-backed values and layout widths derived from the screen width,
 * plus the ArkHomeScreen composable. The screen builds a detail request for one id chosen from two
 * and passes it to rememberDetailSectionState. It then renders a LazyColumn with a vertical
 * gradient inside a banner toolbar. The column holds an empty leading item, the wiki engines
 * section, a spacer and the detail section, in that order. Choosing an engine navigates to the
 * media list using the key of the first engine.
 */
package app.home

import logging.AppLogger
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import com.lanmetec.component.AppTheme
import com.lanmetec.component.JsonFieldReader
import com.lanmetec.component.MainTab
import detail.rememberDetailSectionState
import detail.show
import layout.UiScale
import request.DetailRequest
import screen.ScreenMetrics
import toolbar.BannerToolBar
import widget.addSpacer
import widget.addWikiEngines
import kotlin.random.Random

val mainLogger: MainTab by AppTheme.logger("PokeMainActivity")

private val appConfig by AppTheme.config()

private val appTheme by AppTheme.theme()

private val appAnimation by AppTheme.animation()

/**
 * Computed once on first use, so it keeps the screen width of that moment. A 1080 px wide screen
 * gives 270 px before conversion to dp.
 */
val quarterWidth by lazy {
    Dp(
        ScreenMetrics.pxToDp(ScreenMetrics.widthPx() / 4)
    )
}

/**
 * Scales the quarter width down by the UI factor, so 90 dp with a factor of 2 gives 45 dp.
 */
private val cellWidth by lazy {
    Dp(
        quarterWidth.value / UiScale.factor()
    )
}

/**
 * Uses a third of the width divided by the scale factor, truncated to whole pixels before
 * conversion. 1080 px at factor 1.5 gives 240 px.
 */
private val thumbWidth by lazy {
    Dp(
        ScreenMetrics.pxToDp((ScreenMetrics.widthPx() / (3 * UiScale.factor())).toInt())
    )
}

@Composable
fun ArkHomeScreen() {
    val request = DetailRequest()
    // One of the two sources is picked at random
    request.selectId(listOf("UNTk3NDQ4NDQ3Ng==", "UMTMzOTEzOTU2MzI==").random(Random))
    val detailState = rememberDetailSectionState(request)
    BannerToolBar("ark_home_screen") {

        val colors = MaterialTheme
            .colors

        LazyColumn(
            modifier = Modifier

                .background(
                    Brush.verticalGradient(
                        listOf(
                            colors.primary,
                            colors.background,
                        ),
                    ),
                ),
        ) {
            item { }
            addWikiEngines { node ->
                val engines = JsonFieldReader.getArray(node, "engines")
                val first = JsonFieldReader.getObject(engines, 0)
                AppLogger.navigate(
                    "wiki_media_list",
                    JsonFieldReader.getString(first, "key", "")
                )
            }
            addSpacer()
            show(detailState)
        }
    }
}
