package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import image.AsyncImage

/**
 * An image from the assets, tinted; see [AsyncImage].
 */
@Composable
fun AssetImage(path: String, modifier: Modifier, tint: Color) {
    AsyncImage(path, modifier, tint = tint)
}
