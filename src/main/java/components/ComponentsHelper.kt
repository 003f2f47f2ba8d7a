package components

import androidx.compose.runtime.Composable

object ComponentsHelper {
    /** A gap of [size] dp between list items. */
    @Composable
    fun Spacer(size: Int) {
        size.Gap()
    }

    /** A gap of [size] dp inside a row or column. */
    @Composable
    fun Spacing(size: Int) {
        size.Gap()
    }

    @Composable
    fun ActionButton(text: String, onClick: () -> Unit) {
        widget.ActionButton(text, onClick)
    }
}
