package crawler

import com.lanmetec.component.decodeHtmlEntities
import html.spider.HtmlGetter
import html.spider.Media
import html.spider.MediaExtractor
import html.spider.getGroupOrDefault
import spider.TwitchDetailViewModel
import util.UrlCodec

/**
 * Searches the video site for a keyword. Each video found becomes a Media whose url is the video's
 * id, which the player of [TwitchDetailViewModel] opens. A site that can't be reached gives an
 * empty list.
 */
open class MediaListSpider {
    open suspend fun load(keyword: String): List<Media> {
        return loadFrom("https://www.twitch.tv/search?term=${UrlCodec.encode(keyword)}&type=videos")
    }

    /** The videos listed on the search page at url. */
    suspend fun loadFrom(url: String): List<Media> {
        val html = HtmlGetter().load(url).stripWhitespace().content
        // Groups: 1 video id, 2 title, 3 thumbnail
        return MediaExtractor.parseMedia(html, """href="/videos/(\d+)".*?<img alt="([^"]*)"[^>]*src="([^"]+)"""") {
            Media(
                viewModelKey = TwitchDetailViewModel::class.java.name,
                title = it.getGroupOrDefault(2).decodeHtmlEntities(),
                icon = it.getGroupOrDefault(3),
                url = it.getGroupOrDefault(1)
            )
        }
    }
}
