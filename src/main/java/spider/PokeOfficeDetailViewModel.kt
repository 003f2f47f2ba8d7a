/*
 * Loads the official article page for the bound media on GlobalScope and shows its article
 * element, with scripts removed and relative image paths made absolute, through DetailTagRow.
 */
package spider

import androidx.compose.runtime.Composable
import detail.BaseDetailViewModel
import detail.DetailTagRow
import html.spider.HtmlGetter
import html.spider.Media
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PokeOfficeDetailViewModel : BaseDetailViewModel() {
    override fun content(): (@Composable () -> Unit)? {
        return {
            DetailTagRow(tagState = state)
        }
    }

    override fun bindMedia(media: Media) {
        super.bindMedia(media)
        GlobalScope.launch {


            val html = HtmlGetter().load(media.url)
            // Relative image paths are rewritten to the absolute site before fixImages runs, so
            // the images resolve outside the page they came from.
            state.value = html
                .extractBetween("<article", "/article>", includeDelimiters = true)

                .removeScripts()
                .replace("\"../../../images", "\"https://unite.pokemon.com/images")
                .fixImages()
                .wrapStyle()

                .content
        }
    }
}
