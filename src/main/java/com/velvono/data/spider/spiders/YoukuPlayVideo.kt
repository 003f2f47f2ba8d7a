/*
 * Background step that loads the Youku embed player for the shared video id into a hidden web view
 * and installs a URL filter and a capture callback on the helper. When a capture arrives, the
 * callback injects a script that clicks the first video button, releases the helper and signals
 * loaded. The helper is detached on the UI thread right after this setup, so everything after that
 * happens later through the callback.
 */
package com.velvono.data.spider.spiders

import com.velvono.util.JsWebviewHelper
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class YoukuPlayVideo(private val aid: Ref.ObjectRef<String>,
                     private val jsWebviewHelper: JsWebviewHelper,
                     private val loaded: () -> Unit) : (AnkoAsyncContext<Youku>) -> Unit {

    override fun invoke(ui: AnkoAsyncContext<Youku>) {
        val url = "http://player.youku.com/embed/${aid.element}"

        jsWebviewHelper.setWebVisible(false)
        jsWebviewHelper.loadUrl(url)

        val jsStartVideo = Ref.ObjectRef<String>()
        jsStartVideo.element = JsWebviewHelper.wrap("document.getElementsByClassName(\"x-video-button\")[0].click()")
        jsWebviewHelper.urlFilter = YoukuUrlFilter
        jsWebviewHelper.captureCallback = object : JsWebviewHelper.CaptureCallback {
            override fun onCapture(content: String) {
                jsWebviewHelper.getWebView()?.loadUrl(jsStartVideo.element)
                jsWebviewHelper.release()
                loaded()
            }

        }
        ui.uiThread {
            jsWebviewHelper.detach()
        }
    }

}
