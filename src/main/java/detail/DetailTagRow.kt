package detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import components.HtmlText

// TEMPORARY: stands in until the HTML view written in parallel is merged.
object DetailTagRow {
    @Composable
    fun Render(html: MutableState<String>, modifier: Modifier) {
        HtmlText(html.value, modifier = modifier)
    }

    @Composable
    fun htmlContent(html: MutableState<String>, modifier: Modifier) {
        HtmlText(html.value, modifier = modifier)
    }
}
