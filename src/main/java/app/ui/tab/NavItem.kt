package app.ui.tab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** A bottom-bar tab: its order is both its place in the bar and the selection value. */
class NavItem(
    val order: Int,
    val title: String,
    val icon: String,
    val badge: MutableState<String>,
    val content: @Composable () -> Unit,
)
