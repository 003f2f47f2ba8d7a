/*
 * Adds a loader taking a URL, a WebView and a String callback.
 */
package html.spider

import android.webkit.WebView

interface WebMediaSource : MediaSource {
    val webLoader: (url: String, webView: WebView, block: (String) -> Unit) -> Unit
}
