package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An empty square of this many dp: a gap in a Row or a Column alike.
 */
@Composable
fun Int.Gap() {
    Spacer(Modifier.size(this.dp))
}
