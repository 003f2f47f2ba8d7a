package components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme
import theme.toDp

/**
 * Leaves room at the top for the bar drawn over the screen (a bar's height and its padding).
 */
@Composable
fun TopSpacer() {
    Spacer(Modifier.height((AppTheme.navBarHeight + AppTheme.paddingSize * 2).toDp()))
}
