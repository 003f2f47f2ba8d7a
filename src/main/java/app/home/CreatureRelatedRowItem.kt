/*
 * Draws one cell of a related-creatures row inside a BoxScope. The JSON object at the given index
 * becomes a rounded, tinted column with a 32 dp cover image above its name caption, and the item's
 * "cover" and "name" fields supply the image source and the text.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.lanmetec.component.getString
import org.json.JSONObject
import theme.AppTheme
import theme.colors
import theme.shapes
import theme.typography
import widget.GlideImage

@Composable
internal fun BoxScope.CreatureRelatedRowItem(items: ArrayList<JSONObject>, index: Int) {
    // Nothing is drawn for an index past the end of the list.
    val item = items.getOrNull(index)
    if (item != null) {
        // The cell fills the parent's width and centres its image and caption horizontally. Clip
        // comes before background, so the 20% tint follows the rounded corners of the large shape.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.large)
                .background(AppTheme.colors.onBackground.copy(alpha = 0.2f))
        ) {
            // The cover is drawn at a fixed 32 dp, whatever size the source image is.
            GlideImage(
                item.getString("cover", ""),
                Modifier.size(32.dp)
            )
            Text(
                item.getString("name", ""),
                color = AppTheme.colors.onBackground,
                style = AppTheme.typography.caption,
            )
        }
    }
}
