package systembar

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hides the system bars while [state] is 0 (full screen) and shows them otherwise, and again when
 * the caller leaves the screen.
 */
@Composable
fun hideNavBar(state: MutableState<Int>) {
    val window = (LocalContext.current as? Activity)?.window ?: return
    val controller = WindowCompat.getInsetsController(window, LocalView.current)
    val fullScreen = state.value == 0
    DisposableEffect(fullScreen) {
        if (fullScreen) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
        onDispose { controller.show(WindowInsetsCompat.Type.systemBars()) }
    }
}
