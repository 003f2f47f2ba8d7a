/*
 * Loads the article page at media.url in a coroutine and shows a trimmed copy through
 * DetailTagRow, which reads state until the load sets it.
 */
package spider

import androidx.compose.runtime.Composable
import detail.BaseDetailViewModel
import detail.DetailTagRow
import html.spider.HtmlGetter
import html.spider.Media
import kotlinx.coroutines.launch

class PokeMediaDetailVewModel : BaseDetailViewModel() {
    override fun content(): (@Composable () -> Unit)? {
        return {
            DetailTagRow(tagState = state)
        }
    }

    override fun bindMedia(media: Media) {
        super.bindMedia(media)
        scope.launch {


            val html = HtmlGetter().load(media.url)
            // Keeps the article element with its tags, then removes each span from the
            // trending-title div to the nearest closing script tag, non-greedily, before the
            // remaining cleanup.
            state.value = html
                .extractBetween(start = "<article", end = "</article>", includeDelimiters = true)
                .removeRegex("<div class=\"injected-trending-post-title\">.*?</script>")
                .cutFromTags(listOf("<div class=\"comments-title\">"))
                .fixImages()
                .removeScripts()
                .wrapStyle()
                .content
        }
    }
}
