/*
 * Lays the toolbar over the top of a full-size content box and links the two through a nested
 * scroll connection. The connection moves the shared offset before the content scrolls. The
 * toolbar is drawn shifted by that offset, and the content's top padding follows the toolbar's
 * bottom edge, so the two never overlap.
 */
package layouts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * [toolbar] above [content]. Scrolling the content first slides the toolbar up out of sight, and
 * scrolling back first brings it down again.
 */
@Composable
fun CollapsingToolBar(toolbar: @Composable () -> Unit, content: @Composable () -> Unit) {
    val toolbarHeight = remember { mutableFloatStateOf(0f) }
    // 0 while the toolbar is shown in full, down to -toolbarHeight when it is hidden.
    val toolbarOffset = remember { mutableFloatStateOf(0f) }
    val connection = remember {
        object : NestedScrollConnection {
            /**
             * Takes as much of the scroll as the toolbar can move and leaves the rest to the
             * content. With a 150px toolbar at offset 0, a -200 drag sets the offset to -150 and
             * returns -150, so the content scrolls -50. Before the toolbar is measured its height
             * is 0, and nothing is consumed.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val old = toolbarOffset.floatValue
                toolbarOffset.floatValue = (old + available.y).coerceIn(-toolbarHeight.floatValue, 0f)
                return Offset(0f, toolbarOffset.floatValue - old)
            }
        }
    }
    // Height plus offset in px, turned into dp: the height that the visible part of the toolbar
    // still covers.
    val top = with(LocalDensity.current) { (toolbarHeight.floatValue + toolbarOffset.floatValue).toDp() }
    Box(Modifier.fillMaxSize().nestedScroll(connection)) {
        Box(Modifier.fillMaxSize().padding(top = top)) {
            content()
        }
        Box(
            Modifier
                .fillMaxWidth()
                .onSizeChanged { toolbarHeight.floatValue = it.height.toFloat() }
                .offset { IntOffset(0, toolbarOffset.floatValue.roundToInt()) }
        ) {
            toolbar()
        }
    }
}
