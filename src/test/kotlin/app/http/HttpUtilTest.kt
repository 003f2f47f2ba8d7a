/*
 * Exercises HttpUtil and HtmlGetter against a local MockWebServer that is started before each test
 * and shut down after it, with Koin stopped as well. Each test enqueues a canned response and
 * makes one call. It then reads the recorded request back with takeRequest to check what the
 * client actually sent.
 */
package app.http

import html.spider.HtmlGetter
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpUtilTest {
    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun postSendsJsonWithHeadersAndReturnsTheBody() {
        // A 500 status still yields its body, so post returns the response text whatever the code.
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"ok":false}"""))
        val back = HttpUtil.post(server.url("/api").toString(), """{"q":1}""", hashMapOf("X-App" to "wiki"))
        val request = server.takeRequest()
        assertEquals("""{"ok":false}""", back)
        assertEquals("""{"q":1}""", request.body.readUtf8())
        assertEquals("wiki", request.getHeader("X-App"))
        // Port 1 on the loopback address has nothing listening, so the connection fails and post
        // answers with an empty string rather than throwing.
        assertEquals("", HttpUtil.post("http://127.0.0.1:1/closed", "{}", null))
    }

    @Test
    fun getBytes2AppendsTheParamsToTheUrl() {
        server.enqueue(MockResponse().setBody("bytes"))
        // The map is copied into a HashMap, whose iteration order is not kept, so the query is
        // compared below as a set of pairs rather than as one string.
        val bytes = HttpUtil.getBytes2(server.url("/f").toString(), null, linkedMapOf("a" to "1", "b" to "2").let { HashMap(it) }, false)
        assertEquals("bytes", String(bytes))
        assertEquals(setOf("a=1", "b=2"), server.takeRequest().requestUrl!!.query!!.split("&").toSet())
    }

    @Test
    fun getContentLengthReadsTheHeadersOfAHeadRequest() {
        server.enqueue(MockResponse().setHeader("Content-Type", "video/mp4").setHeader("Content-Length", "1234"))
        // getContentLength answers with the content type and the length as a Long, taken from the
        // headers of a HEAD request, so no body is fetched.
        assertEquals("video/mp4" to 1234L, HttpUtil.getContentLength(server.url("/v.mp4").toString(), hashMapOf()))
        assertEquals("HEAD", server.takeRequest().method)
    }

    @Test
    fun userAgentIsKeptOnceChosen() {
        // The first call chooses the agent and later calls must hand back that same string.
        val first = HttpUtil.getUserAgent()
        assertEquals(first, HttpUtil.getUserAgent())
        assertEquals(true, first.startsWith("Mozilla/5.0"))
    }

    @Test
    fun getHtmlDecodesWithTheGivenCharsetAndHtmlGetterLoadsIt() = runBlocking {
        // The body goes out as GBK bytes, and decoding them with the named charset must give back
        // the same Chinese text.
        server.enqueue(MockResponse().setBody(Buffer().write("<p>恐龙</p>".toByteArray(charset("GBK")))))
        assertEquals("<p>恐龙</p>", getHtml(server.url("/page.html").toString(), "GBK"))
        // A bare host address, with no path.
        server.enqueue(MockResponse().setBody("home"))
        // removeSuffix drops the trailing slash, leaving a URL of only scheme, host and port.
        assertEquals("home", getHtml(server.url("/").toString().removeSuffix("/"), "UTF-8"))
        server.enqueue(MockResponse().setBody("<div>a<script>x()</script><img class=\"c\" src=\"http://h/i.png\"></div>"))
        // removeScripts drops the script element with its content, and fixImages rewrites an
        // absolute image tag: the class goes, and a max-width style and auto height are added
        // before src.
        val html = HtmlGetter().load(server.url("/p.html").toString()).removeScripts().fixImages().content
        assertEquals("<div>a<img style=\"max-width:100%;\" height=\"auto\"  src=\"http://h/i.png\" ></div>", html)
        // A relative image keeps its tag and the text after it.
        val relative = "<img src=\"a.png\"><p>text</p><a href=\"http://h/x\">x</a>"
        // Built from a string, HtmlGetter makes no request, and a relative src passes through
        // fixImages unchanged.
        assertEquals(relative, HtmlGetter(relative).fixImages().content)
    }
}
