package widgets

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import theme.AppTheme
import theme.colors

/**
 * The bar at the top of a screen: its title, and a back arrow when [showBack] is set. The arrow
 * calls [onBack], or goes back as the back key does when there is none.
 */
@Composable
fun TitleBar(title: String, showBack: Boolean = true, onBack: (() -> Unit)? = null) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TopAppBar(
        title = { Text(title, maxLines = 1) },
        navigationIcon = if (showBack) {
            {
                IconButton(onClick = { if (onBack != null) onBack() else dispatcher?.onBackPressed() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        } else null,
        backgroundColor = AppTheme.colors.primary,
        contentColor = AppTheme.colors.onPrimary
    )
}
