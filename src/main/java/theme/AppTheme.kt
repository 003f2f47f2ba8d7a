package theme

import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's theme: the sizes the screens share, in dp. Colours, shapes and typography are read
 * through the extensions below, from what ThemeAccess holds.
 */
object AppTheme {
    val iconSize = 24
    val navBarHeight = 56
    val paddingSize = 6
}

val AppTheme.colors: Colors
    @Composable get() = ThemeAccess.colors(this)

val AppTheme.shapes: Shapes
    @Composable get() = ThemeAccess.shapes(this)

val AppTheme.typography: Typography
    @Composable get() = ThemeAccess.typography(this)

val AppTheme.appColors: Colors
    @Composable get() = colors

val AppTheme.appTypography: Typography
    @Composable get() = typography

fun Int.toDp(): Dp = this.dp

fun Int.toDpFloat(): Float = this.toFloat()

/**
 * Alpha of a tab: a selected one is drawn in full, the others dimmed.
 */
fun Boolean.toAlpha(): Float = if (this) 1f else 0.6f
