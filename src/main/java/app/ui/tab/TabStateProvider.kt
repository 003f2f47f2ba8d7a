package app.ui.tab

import androidx.compose.runtime.Composable

interface TabStateProvider {
    fun getTabCount(): Int
    fun getContent(state: Int): @Composable () -> Unit
    fun getNavItems(): List<NavItem>

    /** The tab selected at first: the leftmost one. */
    fun getSelectedIndex(): Int = getNavItems().minOf { it.order }
}
