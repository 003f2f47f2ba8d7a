/*
 * Reads patch notes from unite-db in two requests. The listing page supplies the static build
 * path, and the payload script under that path is matched with a regex, giving one Media per note,
 * opened by PokePatchDetailViewModel. Only page 0 returns results.
 */
package spider

import com.lanmetec.component.escapeJson
import html.spider.HtmlGetter
import html.spider.Media
import html.spider.MediaExtractor
import html.spider.MediaSource
import html.spider.getGroupOrDefault

class PokePatchListSpider : MediaSource {
    override val sourceName: String = ""

    override suspend fun loadMedia(page: Int, limit: Int): List<Media> {
        if (page > 0) return emptyList()

        val entry = "https://unite-db.com/patch-notes"
        val html = HtmlGetter().load(entry)

        // The static build path is taken from the page to locate the patch notes payload
        val intentSrc = html.extractBetween("/_nuxt/static/", "/patch-notes", false)
        val target = "https://unite-db.com/_nuxt/static/${intentSrc.content}/patch-notes/payload.js"

        logger.debug { "unite-db patch url = $target" }
        return parseNotes(target)
    }

    suspend fun parseNotes(target: String): List<Media> {
        val html = HtmlGetter()
        // Groups are the title, the patch date and the detail text, which ends at the closing }}
        // of the entry.
        val regex = "title:\"(.*?)\".*?,patchDate:\"(.*?)\",patchNoteDetails:\"(.*?)\"\\}\\}"
        val sourceHtml = html.load(target)
        return MediaExtractor.parseMedia(
            sourceHtml.content,
            regex
        ) {
            // The cleaned details keep their tags for html, while des gets the same text with tags
            // stripped.
            val details = cleanHtml(it.getGroupOrDefault(3)).replace("#", "")
            Media(
                viewModelKey = PokePatchDetailViewModel::class.java.name,
                title = it.getGroupOrDefault(1),
                date = it.getGroupOrDefault(2),
                des = html.stripTags(details),
                icon = "img/patch_cover.jpg",
                html = details
            )
        }
    }

    private fun cleanHtml(value: String) =
        value.replace("\\n", "<br>").escapeJson().replace("    ", "")
}
