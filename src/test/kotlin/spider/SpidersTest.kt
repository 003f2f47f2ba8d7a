/*
 * Tests each page parser and detail view model against canned pages from a local MockWebServer
 * under Robolectric. A test queues a body with serve and hands the returned server URL to the code
 * under test. The server answers queued bodies in order, whatever the path. After each test the
 * main looper is drained before the server shuts down.
 */
package spider

import app.home.LocalStrategySpider
import html.spider.Media
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SpidersTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, started in
     * start().
     */
    private val server = MockWebServer()

    @Before
    fun start() = server.start()

    @After
    fun stop() {
        // The view models' last state writes wait on the main looper: run them before the next test.
        ShadowLooper.idleMainLooper()
        server.shutdown()
        // Koin keeps one global context in the process, so stopping it lets the next test start
        // from an empty one.
        stopKoin()
    }

    /**
     * Queues exactly one response, so a test that loads twice must call this twice.
     */
    private fun serve(body: String): String {
        server.enqueue(MockResponse().setBody(body))
        return server.url("/page/index.html").toString()
    }

    private fun <T> List<Media>.pick(f: (Media) -> T) = map(f)

    @Test
    fun mediaListPageBecomesMediaWithDuplicateTitlesDropped() = runBlocking {
        val item = """<a href="https://site/p1" class="excerpt-link" title="Patch &#38; notes">
            <img src="https://site/1.jpg"></a><time itemprop="datePublished">2024-01-02</time>"""
        // The same anchor appears twice but one Media is expected, and &#38; in the title must
        // come back decoded as &.
        val list = PokeMediaListSpider().load(serve(item + item))
        assertEquals(listOf(Media(PokeMediaDetailVewModel::class.java.name, title = "Patch & notes",
            date = "2024-01-02", icon = "https://site/1.jpg", url = "https://site/p1")), list)
        // Nothing listens on port 1 here, so the connection fails and load must return an empty
        // list rather than throw.
        assertTrue(PokeMediaListSpider().load("http://127.0.0.1:1/closed").isEmpty())
    }

    @Test
    fun officeNewsPageGivesSlidesThenArticles() = runBlocking {
        val page = """<img class="vp-slide vp-slide--right" src="../../images/a.jpg">
            <p class="news-type-tag vp-slide vp-slide--left"><span><span>News</span></span></p>
            <p class="x txt-color-white">2024-05-01</p><h2 class="delay-2">Title S</h2><p class="delay-3">Desc S</p>
            <a href="./s1.html">more</a>
            <img src="../../images/news/articles/b.jpg"><p class="news-type-tag"><span><span>Event</span></span></p>
            <p class="news-date-tag">2024-06-01</p><a href="../news/b.html">Title B</a><p class="excerpt">Desc B</p>"""
        val list = PokeOfficeSpider().fetchNews(serve(page))
        assertEquals(listOf("Title S", "Title B"), list.pick { it.title })
        assertEquals("https://unite.pokemon.com/images/a.jpg", list[0].icon)
        assertEquals("https://unite.pokemon.com/en-us/news/s1.html", list[0].url)
        assertEquals(listOf("Event"), list[1].tags)
        assertEquals("https://unite.pokemon.com/en-us/news/b.html", list[1].url)
        assertEquals(PokeOfficeDetailViewModel::class.java.name, list[1].viewModelKey)
    }

    @Test
    fun patchNotesPayloadBecomesHtmlAndPlainText() = runBlocking {
        // In this raw string \n is a backslash and an n. The expected html turns it into <br> and
        // drops the trailing spaces and #, and des drops the tags too.
        val payload = """x({title:"Patch 1.2",n:1,patchDate:"2024-03-01",patchNoteDetails:"<b>Buffs</b>\nPikachu    #"}})"""
        val media = PokePatchListSpider().parseNotes(serve(payload)).single()
        assertEquals("Patch 1.2", media.title)
        assertEquals("2024-03-01", media.date)
        assertEquals("<b>Buffs</b><br>Pikachu", media.html)
        assertEquals("BuffsPikachu", media.des)
        assertEquals(PokePatchDetailViewModel::class.java.name, media.viewModelKey)
    }

    @Test
    fun videoSearchPageGivesPlayableVideos() = runBlocking {
        val page = """<a href="/videos/123"><img alt="Unite &#38; Play" class="t" src="https://site/t.jpg"></a>"""
        val media = TwitchMediaSpider().loadFrom(serve(page)).single()
        // Only the id after /videos/ is kept as url; fields not named here must equal Media's
        // defaults.
        assertEquals(Media(TwitchDetailViewModel::class.java.name, title = "Unite & Play", icon = "https://site/t.jpg", url = "123"), media)
    }

    @Test
    fun localStrategiesComeFromTheAssets() = runBlocking {
        val spider = LocalStrategySpider()
        val easy = spider.loadMedia(0, 5)
        assertTrue(easy.isNotEmpty())
        assertTrue(easy.all { it.viewModelKey == LocalStrategyDetailViewModel::class.java.name && !it.des.contains("<") })
        assertTrue(spider.loadMedia(1, 0).isNotEmpty())
        // With 2 as the first argument no strategies come back, while 0 and 1 give some.
        assertTrue(spider.loadMedia(2, 0).isEmpty())
    }

    /**
     * Polls for up to 10 s, draining the main looper each round so posted state writes land; a
     * still-empty result is returned for the caller's assertion to report.
     */
    private fun awaitState(read: () -> String): String {
        val until = System.currentTimeMillis() + 10_000
        while (read().isEmpty() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun detailViewModelsCleanUpTheirPages() {
        val media = PokeMediaDetailVewModel()
        media.bindMedia(Media("k", url = serve("""<body><article><p>Body</p><div class="injected-trending-post-title">T</div><script>x()</script><div class="comments-title">C</div></article></body>""")))
        val html = awaitState { media.state.value }
        // The trending title, script and comments title must be gone; passing the page as the
        // message prints it on failure.
        assertTrue(html, html.endsWith("<html><article><p>Body</p><html/>"))

        val office = PokeOfficeDetailViewModel()
        office.bindMedia(Media("k", url = serve("""<div><article><img src="../../../images/x.png"><script>s()</script></article></div>""")))
        // The ../../../ image path becomes a site-root URL, the img gains a max-width style and
        // height auto, and the script is removed.
        assertTrue(awaitState { office.state.value }.contains("""<article><img style="max-width:100%;" height="auto"  src="https://unite.pokemon.com/images/x.png" ></article>"""))
    }
}
