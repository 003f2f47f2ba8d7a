package widget

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import image.AsyncImage

/**
 * Entry to [AsyncImage], cut to a circle when [circle] is set.
 */
@Composable
fun NetImage(url: String, modifier: Modifier, circle: Boolean, tint: Color) {
    AsyncImage(url, if (circle) modifier.clip(CircleShape) else modifier, tint = tint)
}
