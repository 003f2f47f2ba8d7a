/*
 * A button with square corners and primary colours that fills the full width.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme
import theme.colors

/**
 * A full-width square button at the bottom of a screen.
 */
@Composable
fun BottomActionButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary
        )
    ) {
        // With maxLines = 1 the button stays one line high, so a longer label is cut off instead
        // of wrapping.
        Text(text, maxLines = 1)
    }
}
