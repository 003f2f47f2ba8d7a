package app.wiki

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanmetec.component.JsonFieldReader
import logging.AppLogger

/**
 * wiki_item_list/{key}: the entries of the key's data, one card each. The search entry's card
 * opens the media list for its key.
 */
@Composable
fun WikiListScreen(viewModel: WikiListViewModel) {
    LazyColumn(Modifier.fillMaxSize()) {
        items(viewModel.items) {
            WikiListItem(it, Modifier.clickable { AppLogger.navigate("wiki_media_list", JsonFieldReader.getString(it, "key", "")) })
        }
    }
}
