/*
 * Checks parseMedia with a link pattern whose groups 1 and 2 are the href and the text. A repeated
 * title keeps only its first match, and html with no match gives an empty list.
 */
package html.spider

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MediaExtractorTest {
    private val pattern = """<a href="([^"]*)">([^<]*)</a>"""

    private fun parse(html: String) = MediaExtractor.parseMedia(html, pattern) { groups ->
        Media("k", title = groups.getGroupOrDefault(2), url = groups.getGroupOrDefault(1))
    }

    @Test
    fun keepsTheFirstMatchOfEachTitle() {
        val list = parse("""<a href="/1">甲龙</a><a href="/2">异特龙</a><a href="/3">甲龙</a>""")
        assertEquals(listOf("甲龙" to "/1", "异特龙" to "/2"), list.map { it.title to it.url })
    }

    @Test
    fun noMatchInEitherPassGivesAnEmptyList() {
        assertTrue(parse("<p>nothing here</p>").isEmpty())
    }
}
