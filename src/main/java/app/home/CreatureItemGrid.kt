/*
 * Shows a JSON group as a title from its "name" field (empty when absent), set between spacers,
 * followed by its "items" list in rows of six. Each non-empty row goes to LazyRowHelper.ItemRow.
 * Its slot lambda passes that row and the slot number to CreatureRelatedRowItem.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanmetec.component.JsonFieldReader
import components.ComponentsHelper
import components.LazyRowHelper
import org.json.JSONObject

/**
 * Composable: 用LazyRow组件显示匹配的生物扩展项目
 */
class CreatureItemGrid(private val json: JSONObject) {

    @Composable
    fun LazyItemScope.Content() {
        Column(
            Modifier,
            Arrangement.Top, Alignment.Start
        ) {
            ComponentsHelper.Spacing(2)
            titleBackground(JsonFieldReader.readString(json, "name", ""))
            ComponentsHelper.Spacing(2)
            // Row内放置物品
            val items = JsonFieldReader.readList<JSONObject>(json, "items")
            val itemsPerRow = 6
            // Row count is lastIndex / 6 + 1. With 13 items, lastIndex is 12, giving 3 rows. An
            // empty list has lastIndex -1, and -1 / 6 is 0 in integer division, so one row is
            // built and then dropped by the isNotEmpty check.
            val totalRows = (items.lastIndex / itemsPerRow) + 1
            for (i in 0 until totalRows) {
                val row = ArrayList<JSONObject>()
                for (j in (itemsPerRow * i) until (itemsPerRow * i + itemsPerRow)) {
                    // Only the last row can come up short: with 13 items it holds just index 12.
                    if (j < items.size) {
                        row.add(items[j])
                    }
                }
                if (row.isNotEmpty()) {
                    val itemsEveryRow: @Composable BoxScope.(Int) -> Unit = { CreatureRelatedRowItem(row, it) }
                    LazyRowHelper.ItemRow(
                        itemsPerRow,
                        6,
                        content = itemsEveryRow,
                    )
                }
            }
        }
    }
}
