package components

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

/**
 * Text given as HTML: its tags (b, big, font color, ...) become styles of the shown text.
 */
@Composable
fun HtmlText(
    text: String,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    modifier: Modifier = Modifier,
) {
    val html = remember(text) { AnnotatedString.fromHtml(text) }
    Text(html, modifier, color = color, style = style)
}
