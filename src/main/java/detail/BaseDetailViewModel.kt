package detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import html.spider.Media
import kotlinx.coroutines.CoroutineScope

/**
 * The view model of a media's detail screen. bindMedia gets the Media that was chosen, content()
 * shows it. state holds what the content shows: the page's HTML, or the URL a browser opens.
 */
abstract class BaseDetailViewModel : ViewModel() {
    val state = mutableStateOf("")

    /** Loads started here end when the screen is left for good. */
    val scope: CoroutineScope
        get() = viewModelScope

    abstract fun content(): (@Composable () -> Unit)?

    /** The media's own HTML is shown until a subclass puts something else in state. */
    open fun bindMedia(media: Media) {
        state.value = media.html
    }
}
