/*
 * Renders HTML already carried by the media item: bindMedia puts the image-fixed HTML into state,
 * which content shows through DetailTagRow.
 */
package spider

import androidx.compose.runtime.Composable
import detail.BaseDetailViewModel
import detail.DetailTagRow
import html.spider.HtmlGetter
import html.spider.Media

class LocalStrategyDetailViewModel : BaseDetailViewModel() {
    override fun content(): (@Composable () -> Unit)? {
        return {
            DetailTagRow(tagState = state)
        }
    }

    override fun bindMedia(media: Media) {
        super.bindMedia(media)
        state.value = HtmlGetter(media.html).fixImages().content

    }
}
