/*
 * Draws a tappable card of text in the theme's large shape, background colour and body1 style,
 * padded by the theme's padding size.
 */
package card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme
import theme.colors
import theme.shapes
import theme.toDp
import theme.typography

/**
 * A card showing [text]; a tap calls [onClick].
 */
@Composable
fun TextCard(text: String, modifier: Modifier, onClick: () -> Unit) {
    // clickable comes after the caller's modifier, so any padding the caller sets lies outside the
    // tap area.
    Card(
        modifier.clickable(onClick = onClick),
        shape = AppTheme.shapes.large,
        backgroundColor = AppTheme.colors.background
    ) {
        Text(
            text,
            Modifier.padding(AppTheme.paddingSize.toDp()),
            color = AppTheme.colors.onBackground,
            style = AppTheme.typography.body1
        )
    }
}
