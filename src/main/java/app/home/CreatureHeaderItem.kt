/*
 * Draws the header for one creature from an ArkDetail by stacking three layers in a Box. A tinted
 * strip sits at the back, the name and a row of tag chips are laid over it, and the creature icon
 * goes on top at the top-end corner. The chips are the detail's filter entries followed by a
 * weight tag taken from its attributes.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.lanmetec.component.getString
import model.ArkDetail
import theme.AppTheme
import theme.colors
import theme.shapes
import theme.typography
import widget.Gap
import widget.GlideImage

@Composable
internal fun CreatureHeaderItem(detail: ArkDetail) {
    Box {
        // This is the 66 dp backdrop strip. The gradient is painted first and a 60% onBackground
        // fill is painted over it, and the name is drawn in the background colour so it stands out
        // against the strip.
        Box(
            Modifier
                .fillMaxWidth()
                .height(66.dp)
                .background(
                    Brush.linearGradient(
                        listOf(
                            AppTheme.colors.onBackground.copy(alpha = 0.6f),
                            AppTheme.colors.onBackground.copy(alpha = 0.1f)
                        )
                    )
                )
                .background(AppTheme.colors.onBackground.copy(alpha = 0.6f))
        )
        Column(Modifier.padding(6.dp)) {
            Text(
                detail.name,
                color = AppTheme.colors.background,
                style = AppTheme.typography.subtitle1
            )
            Gap(6)
            Row {
                // A new list is built on each composition, so the weight tag is added after the
                // filter tags without changing detail.filter itself.
                val tags = ArrayList<String>()
                tags.addAll(detail.filter)
                val weight = detail.attributes().getString("weight", "")
                // A weight of "-1" adds no chip, while any other value, such as "12", becomes the
                // chip "体重:12".
                if(weight != "-1") {
                    tags.add("体重:$weight")
                }
                tags.forEach {
                    Text(
                        it,
                        modifier = Modifier
                            .clip(AppTheme.shapes.large)
                            .alpha(0.6f)
                            .background(AppTheme.colors.background.copy(alpha = 0.8f))
                            .padding(start = 2.dp, end = 2.dp),
                        style = AppTheme.typography.caption,
                        color = AppTheme.colors.onBackground
                    )
                    Gap(6)
                }
            }
        }
        // The icon is the last child of the Box, so the 88 dp image draws over both the strip and
        // the text.
        GlideImage(
            detail.icon,
            Modifier
                .padding(end = 6.dp)
                .align(Alignment.TopEnd)
                .size(88.dp)
        )
    }
}
