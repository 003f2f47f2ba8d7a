/*
 * Shows a creature description as HTML text with every "<br>" tag removed, padded by 6 dp and
 * drawn at 80% opacity.
 */
package app.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import widget.HtmlText

@Composable
internal fun CreatureDescriptionItem(description: String) {
    HtmlText(
        text = description.replace("<br>", ""),
        modifier = Modifier
            .padding(6.dp)
            .alpha(0.8f)
    )
}
