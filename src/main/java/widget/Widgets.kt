/*
 * Holds a shared section heading: full-width text in the theme's onBackground colour and subtitle1
 * style, padded by the theme's padding size.
 */
package widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme
import theme.colors
import theme.toDp
import theme.typography

object Widgets {
    /**
     * The heading of a section of a screen.
     */
    @Composable
    fun section(title: String) {
        // fillMaxWidth comes before padding, so the padding is inset within the full width.
        Text(
            title,
            Modifier.fillMaxWidth().padding(AppTheme.paddingSize.toDp()),
            color = AppTheme.colors.onBackground,
            style = AppTheme.typography.subtitle1
        )
    }
}
