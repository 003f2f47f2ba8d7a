package detail

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import html.spider.Media
import logging.AppLogger

/**
 * news_detail: the Media last posted there, shown by the view model its viewModelKey names.
 */
object MediaDetailScreen {
    @Composable
    fun show() {
        val media = AppLogger.Tracker.received("news_detail") as? Media ?: return
        // The view model is made and bound once for this screen; it keeps its state while the
        // screen is on the back stack.
        val detail = viewModel<BaseDetailViewModel>(key = media.viewModelKey, factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val created = Class.forName(media.viewModelKey).getDeclaredConstructor().newInstance() as BaseDetailViewModel
                created.bindMedia(media)
                return created as T
            }
        })
        detail.content()?.invoke()
    }
}
