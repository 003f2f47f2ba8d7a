/*
 * Passes text and modifier straight to the HtmlText composable in components.
 */
package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Entry to [components.HtmlText].
 */
@Composable
fun HtmlText(text: String, modifier: Modifier) {
    components.HtmlText(text, modifier = modifier)
}
