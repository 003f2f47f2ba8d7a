package app.core

import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat

open class BaseActivity : ComponentActivity() {
    /** Draws behind the system bars when fullScreen, inside them otherwise. */
    fun configureWindow(fullScreen: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !fullScreen)
    }
}
