package detail

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The HTML view: a web view showing the HTML the state holds, again whenever it changes. Paths
 * that are not full URLs, and file:///android_asset/ ones, are read from the app's assets.
 */
object DetailTagRow {
    /** The HTML filling the screen. */
    @Composable
    operator fun invoke(tagState: MutableState<String>) {
        Render(tagState, Modifier.fillMaxSize())
    }

    @Composable
    fun Render(html: MutableState<String>, modifier: Modifier) {
        val content = html.value
        AndroidView(
            factory = { context -> WebView(context) },
            modifier = modifier,
            update = {
                it.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null)
            }
        )
    }

    @Composable
    fun htmlContent(html: MutableState<String>, modifier: Modifier) {
        Render(html, modifier)
    }
}
