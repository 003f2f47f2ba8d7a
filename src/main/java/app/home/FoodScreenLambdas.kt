/*
 * Holds four fixed composable item bodies for a lazy list: two ad slots and two spacers. Each is
 * stored once as a value in the object, so every use passes the same lambda instance.
 */
package app.home

import ads.AdComposables
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import components.ComponentsHelper
import theme.AppTheme
import theme.ThemeAccess

object FoodScreenLambdas {
    /**
     * Shows the ad slot keyed "ad_search", with no extra modifier.
     */
    val adSearchItemLambda: @Composable LazyItemScope.() -> Unit = {
        AdComposables.AdSlot("ad_search")
    }
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        ComponentsHelper.Spacer(6)
    }
    /**
     * Padding comes before the clip, so the theme's large shape rounds the ad inside the 6 dp
     * inset rather than at the outer edge.
     */
    val clippedBottomItemLambda: @Composable LazyItemScope.() -> Unit = {
        AdComposables.AdSlot(
            "bottom",
            modifier = Modifier
                .padding(6.dp)
                .clip(ThemeAccess.shapes(AppTheme).large)
        )
    }
    /**
     * Uses 180 in the same units as the 6 in spacerItemLambda.
     */
    val largeSpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        ComponentsHelper.Spacer(180)
    }
}
