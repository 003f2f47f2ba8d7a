package browser

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import logging.AppLogger
import web.WebPage

/**
 * A web view [height] pixels tall opening the page at [url]. When a page has loaded, [injected]
 * writes the script to run in it, given the page's URL.
 */
@Composable
fun webBrowser(url: MutableState<String>, height: Int, injected: (StringBuilder, String) -> Unit) {
    WebPage(
        url = url.value,
        injectedJS = { runner, pageUrl ->
            val script = StringBuilder()
            injected(script, pageUrl)
            runner.runJs(script.toString())
        },
        onWebViewDownLoad = { AppLogger.Tracker.onDownload() },
        modifier = Modifier
            .fillMaxWidth()
            .height(with(LocalDensity.current) { height.toDp() })
    )
}
