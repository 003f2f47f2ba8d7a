/*
 * Lists Pokémon Unite news from one fixed page as Media items whose detail view is
 * PokeMediaDetailVewModel, built by matching one regex over the stripped HTML.
 */
package spider

import com.lanmetec.component.decodeHtmlEntities
import html.spider.HtmlGetter
import html.spider.Media
import html.spider.MediaExtractor
import html.spider.MediaSource

class PokeMediaListSpider : MediaSource {
    private var name = ""
    override val sourceName: String get() {
        return name
    }

    override suspend fun loadMedia(page: Int, sourceId: Int): List<Media> {
        // Any page above 0 yields an empty list, so paging stops after one fetch; page 0 or a
        // negative page fetches the same page.
        if (page > 0) {
            return emptyList()
        }
        return load("https://gamingintel.com/pokemon-unite/")
    }

    suspend fun load(url: String): List<Media> {
        // The regex's .*? does not cross newlines by default, so the match relies on this stripped
        // HTML.
        val html = HtmlGetter().load(url).stripWhitespace().content
        logger.debug { "url =" + url + " html = " + html }
        // Groups: 1 link, 2 title, 3 image, 4 publish date
        val result = MediaExtractor.parseMedia(
            html,
            """<a href="([^"]+)" class="excerpt-link" title="([^"]+)".*?<img src="([^"]+)".*?itemprop="datePublished">([^<]+)<"""
        ) {
            // viewModelKey carries the detail view model class name and the title goes into title; any
            // unmatched group becomes an empty string.
            Media(
                viewModelKey = PokeMediaDetailVewModel::class.java.name,
                title = it[2]?.value?.decodeHtmlEntities() ?: "",
                date = it[4]?.value ?: "",
                icon = it[3]?.value ?: "",
                url = it[1]?.value ?: ""
            )
        }
        // Logs the full HTML again, next to how many items matched.
        logger.debug { "html = $html result.size = ${result.size}" }
        return result
    }


}
