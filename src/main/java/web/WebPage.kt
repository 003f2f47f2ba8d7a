package web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Runs scripts in the page a WebPage shows.
 */
class JsRunner(private val webView: WebView) {
    fun runJs(script: String) {
        webView.evaluateJavascript(script, null)
    }
}

/**
 * A web view showing [url]. When a page has loaded, [injectedJS] gets a runner for scripts in it
 * and the page's URL; a download the page starts calls [onWebViewDownLoad].
 */
@Composable
fun WebPage(
    url: String,
    injectedJS: (JsRunner, String) -> Unit,
    onWebViewDownLoad: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        injectedJS(JsRunner(view), url)
                    }
                }
                setDownloadListener { _, _, _, _, _ -> onWebViewDownLoad() }
            }
        },
        modifier = modifier,
        update = { it.loadUrl(url) }
    )
}
