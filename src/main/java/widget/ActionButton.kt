/*
 * Draws a full-width button in the theme's primary and onPrimary colours, using the theme's large
 * shape and padded by the theme's padding size. It runs the given action when tapped.
 */
package widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme
import theme.colors
import theme.shapes
import theme.toDp

/**
 * A full-width button showing [des].
 */
@Composable
fun ActionButton(des: String, onClickAction: () -> Unit) {
    // The padding comes after fillMaxWidth in the chain, so it acts as a margin around the
    // button's own background.
    Button(
        onClick = onClickAction,
        modifier = Modifier.fillMaxWidth().padding(AppTheme.paddingSize.toDp()),
        shape = AppTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary
        )
    ) {
        Text(des)
    }
}
