/*
 * Turns a DetailSectionState into items of a lazy list: one header item for each section, followed
 * by grid rows of that section's items. Items go four to a row in cells of equal width. Each cell
 * shows a cover and a one-line name. A tap navigates through AppLogger to wiki_item_list with the
 * item's key. The show extension lets a LazyListScope builder call this directly.
 */
package detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanmetec.component.readObjectList
import com.lanmetec.component.readString
import components.RowSplit
import image.AsyncImage
import logging.AppLogger
import theme.AppTheme
import theme.colors
import theme.shapes
import theme.typography
import widget.Widgets

object DetailSectionList {
    /**
     * This value both chunks the items and sets RowSplit's cell count. So a short last row keeps
     * cells of full size instead of stretching them.
     */
    private const val ITEMS_PER_ROW = 4

    /**
     * Adds each section of the state to the list: its name, then its items four to a row, each
     * its cover over its name. A tap on an item opens wiki_item_list for the item's key.
     */
    fun appendSections(scope: LazyListScope, state: DetailSectionState) {
        state.sections.forEach { section ->
            scope.item { Widgets.section(section.readString("name", "")) }
            // chunked leaves the remainder in the last row: 10 items give rows of 4, 4 and 2.
            section.readObjectList("items").chunked(ITEMS_PER_ROW).forEach { row ->
                scope.item {
                    RowSplit(ITEMS_PER_ROW, AppTheme.paddingSize) { index ->
                        val item = row.getOrNull(index)
                        // In a short last row, the cells past the chunk's end get null from
                        // getOrNull. They stay empty but still keep their width.
                        if (item != null) {
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .clip(AppTheme.shapes.large)
                                    .background(AppTheme.colors.background)
                                    .clickable { AppLogger.navigate("wiki_item_list", item.readString("key", "")) }
                                    .padding(6.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A protocol-relative cover gets https: added before loading; a
                                // missing cover gives an empty path.
                                AsyncImage(ArkDetailActions.resolveCover(item.readString("cover", "")), Modifier.size(40.dp))
                                Text(
                                    item.readString("name", ""),
                                    color = AppTheme.colors.onBackground,
                                    style = AppTheme.typography.caption,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The state's sections as items of this list. */
fun LazyListScope.show(state: DetailSectionState) {
    DetailSectionList.appendSections(this, state)
}
