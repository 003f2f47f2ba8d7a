package listscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.ComponentsHelper
import model.ArkDetail

object ListScreens {
    /**
     * The view model's entries, [columns] to a row; itemContent draws each one and gets the width
     * of its cell. With [bottomSpace] the list ends in a gap, so its last row can scroll clear of
     * the buttons floating over the bottom of the screen.
     */
    @Composable
    fun ListScreen(
        viewModel: ListViewModel,
        columns: Int,
        bottomSpace: Boolean,
        itemContent: @Composable (ArkDetail, Dp) -> Unit,
    ) {
        val cellWidth = (LocalConfiguration.current.screenWidthDp / columns).dp
        LazyColumn(Modifier.fillMaxSize()) {
            items(viewModel.roles.chunked(columns)) { row ->
                Row {
                    row.forEach { role ->
                        Box(Modifier.width(cellWidth)) {
                            itemContent(role, cellWidth)
                        }
                    }
                }
            }
            if (bottomSpace) {
                item { ComponentsHelper.Spacer(180) }
            }
        }
    }
}
