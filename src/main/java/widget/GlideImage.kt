/*
 * Passes the url and modifier straight to AsyncImage, with no other settings.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import image.AsyncImage

/**
 * Entry to [AsyncImage].
 */
@Composable
fun GlideImage(url: String, modifier: Modifier) {
    AsyncImage(url, modifier)
}
