package app.core

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent as setComposeContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import theme.AppTheme
import theme.ThemeAccess

open class BaseActivity : ComponentActivity() {
    /** Draws behind the system bars when fullScreen, inside them otherwise. */
    fun configureWindow(fullScreen: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !fullScreen)
    }

    /** The activity's content, in the app's theme colours. */
    fun setContent(content: @Composable () -> Unit) = setComposeContent {
        MaterialTheme(colors = ThemeAccess.colors(AppTheme)) { content() }
    }
}
