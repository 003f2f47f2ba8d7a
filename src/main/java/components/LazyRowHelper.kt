package components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object LazyRowHelper {
    /**
     * One row of [count] equal cells, [padding] dp apart; each cell shows content(index).
     */
    @Composable
    fun ItemRow(count: Int, padding: Int, content: @Composable BoxScope.(Int) -> Unit) {
        RowSplit(count, padding, content)
    }
}
