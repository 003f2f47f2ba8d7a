/*
 * Renders a text string, after HtmlGetter's fixImages pass, as a DetailTagRow. The row sits inside
 * the theme's large shape, with a 1 dp border in the onSurface color.
 */
package app.home

import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import detail.DetailTagRow
import html.spider.HtmlGetter
import theme.AppTheme
import theme.ThemeAccess

class BorderedTextItem(private val text: String) {

    @Composable
    fun LazyItemScope.Content() {
        // Keyed on the text, so fixImages runs again only for a new text, not on each redraw.
        val html_string = remember(text) { mutableStateOf(HtmlGetter(text).fixImages().content) }
        val color = ThemeAccess.colors(AppTheme).onSurface
        val shape = ThemeAccess.shapes(AppTheme).large
        // The same shape goes to both clip and border, so the outline follows the clipped corners.
        val modifier = Modifier.clip(shape = shape).border(1.dp, color, shape)
        DetailTagRow.Render(html_string, modifier)
    }
}
