package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A full-width row split into [count] cells of equal width, [padding] dp apart and from the
 * sides; each cell shows content(index).
 */
@Composable
fun RowSplit(count: Int, padding: Int, content: @Composable BoxScope.(Int) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(start = padding.dp, top = padding.dp, end = padding.dp),
        horizontalArrangement = Arrangement.spacedBy(padding.dp)
    ) {
        for (i in 0 until count) {
            Box(Modifier.weight(1f)) {
                content(i)
            }
        }
    }
}
