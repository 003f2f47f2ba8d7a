package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Holds the colours the Application sets at start. Until then the material defaults are used.
 */
object ThemeAccess {
    private var lightColors: Colors = lightColors()
    private var darkColors: Colors = darkColors()

    fun setLightColors(colors: Colors) {
        lightColors = colors
    }

    fun setDarkColors(colors: Colors) {
        darkColors = colors
    }

    /**
     * The light colours, or the dark ones when the system asks for a dark theme.
     */
    @Composable
    fun colors(theme: AppTheme): Colors = if (isSystemInDarkTheme()) darkColors else lightColors

    @Composable
    fun shapes(theme: AppTheme): Shapes = MaterialTheme.shapes

    @Composable
    fun typography(theme: AppTheme): Typography = MaterialTheme.typography
}
