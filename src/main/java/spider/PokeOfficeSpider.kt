/*
 * Collects official news items as a MediaSource, putting patch notes from PokePatchListSpider
 * ahead of them on page 0. fetchNews loads the page once and runs two regex passes, slides first
 * and then article cards. Each match becomes a Media opened by PokeOfficeDetailViewModel.
 */
package spider

import html.spider.HtmlGetter
import html.spider.Media
import html.spider.MediaExtractor
import html.spider.MediaSource

class PokeOfficeSpider : MediaSource {

    override val sourceName: String = ""
    private val patchSpider = PokePatchListSpider()

    override suspend fun loadMedia(page: Int, limit: Int): List<Media> {
        // Only page 0 has content; a negative page returns news without patch notes.
        if (page > 0) return emptyList()

        val target = "https://unite.pokemon.com/en-us/news/"
        val pages = fetchNews(target)
        return if (page == 0) {
            // Patch notes go in front of the news entries
            mutableListOf<Media>().apply {
                // loadMedia(0, 0) fetches the whole patch list, since that spider only serves page
                // 0.
                addAll(0, patchSpider.loadMedia(0, 0))
                addAll(pages)
            }
        } else {
            pages
        }
    }

    suspend fun fetchNews(target: String): List<Media> {
        return mutableListOf<Media>().apply {
            val html = HtmlGetter().load(target).stripWhitespace().wrapStyle()
            val slides = MediaExtractor.parseMedia(
                html.content,
                "slide--right\" src=\"../../(i.*?)\".*?\"news-type-tag vp-slide vp-slide--left\"><span><span>(.*?)<" +
                        ".*? txt-color-white\">(.*?)<.*?delay-2\">(.*?)<.*?delay-3\">(.*?)<" +
                        ".*?href=\"(.*?)\""
            ) { group ->
                Media(
                    viewModelKey = PokeOfficeDetailViewModel::class.java.name,
                    title = group[4]?.value ?: "",
                    des = group[5]?.value ?: "",
                    date = group[3]?.value ?: "",
                    icon = absoluteUrl(group[1]?.value),
                    url = absoluteUrl(group[6]?.value ?: "").replace(
                        "/./", "/en-us/news/"
                    ),
                    tags = listOf(group[2]?.value ?: "")
                )
            }
            addAll(slides)

            val these = MediaExtractor.parseMedia(
                html.content,
                "<img src=\"../../(images/news/articles/.*?.jpg).*?" +
                        "<p class=\"news-type-tag\"><span><span>(.*?)</span>.*?" +
                        "news-date-tag\">(.*?)</p>.*?" +
                        "href=\"../(.*?)\">(.*?)</a>.*?" +
                        "erpt\">(.*?)<"
            ) { group ->
                Media(
                    viewModelKey = PokeOfficeDetailViewModel::class.java.name,
                    title = group[5]?.value ?: "",
                    des = group[6]?.value ?: "",
                    date = group[3]?.value ?: "",
                    icon = absoluteUrl(group[1]?.value),
                    url = absoluteUrl(group[4]?.value).replace("/news/", "/en-us/news/"),
                    tags = listOf(group[2]?.value ?: "")
                )
            }
            addAll(these)
        }
    }

    /**
     * Values arrive already relative to the site root, because the regex captures start after the
     * ../ prefixes.
     */
    fun absoluteUrl(value: String?): String = "https://unite.pokemon.com/$value"
}
