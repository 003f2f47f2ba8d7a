/*
 * Draws the creature's name centred in a full-width column with a translucent themed background.
 * The name is read from an ObjectRef holder, so the label shows whatever ArkDetail the holder
 * points to when this item composes. A null holder gives an empty label.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import model.ArkDetail
import screen.ScreenMetrics
import theme.AppTheme
import theme.ThemeAccess

class CreatureNameItem(private val detail: Ref.ObjectRef<ArkDetail?>) {

    @Composable
    fun LazyItemScope.Content() {
        val itemWidth = ScreenMetrics.toDp(ScreenMetrics.widthPx() * 0.5).dp
        // The background is the theme's background color at 20% alpha, drawn in the large shape.
        // The column fills the width and takes only the height its text needs.
        val itemModifier =
            Modifier
                .background(
                    ThemeAccess.colors(AppTheme).background.copy(alpha = 0.2f),
                    shape = ThemeAccess.shapes(AppTheme).large
                )
                .fillMaxWidth()
                .wrapContentHeight()
        val name = detail.element?.name ?: ""
        // Spaces and opening brackets, both ASCII and full-width, become line breaks, and closing
        // brackets are removed. For example, "Rex (Alpha)" becomes "Rex\n\nAlpha", because the
        // space and the bracket each add a break.
        val creature_name =
            name.replace(" ", "\n").replace("(", "\n").replace(")", "").replace("（", "\n").replace("）", "")
        Column(
            modifier = itemModifier,
            verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.width(6.dp))
            Row(
                Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Text is the only child of the row, so its weight of 3 gives it the whole row
                // width. TextAlign.Center then centres each line produced by the replacements
                // above.
                Text(
                    text = creature_name,
                    modifier = Modifier.fillMaxWidth().weight(3.0f),
                    color = ThemeAccess.colors(AppTheme).onBackground,
                    textAlign = TextAlign.Center,
                    style = ThemeAccess.typography(AppTheme).h5,
                )
            }
        }
    }
}
