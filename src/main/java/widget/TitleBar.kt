/*
 * Gives the widgets TitleBar an object-scoped entry, TitleBar.title, with the same arguments.
 */
package widget

import androidx.compose.runtime.Composable

/**
 * Entry to [widgets.TitleBar].
 */
object TitleBar {
    @Composable
    fun title(title: String, showBack: Boolean, onBack: (() -> Unit)? = null) {
        widgets.TitleBar(title, showBack, onBack)
    }
}
