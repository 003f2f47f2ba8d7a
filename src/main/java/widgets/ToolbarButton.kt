/*
 * Builds a square tool button from one modifier chain: primary background, with a Build icon
 * centred in onPrimary colour. The order of the modifiers decides what the padding, clip and click
 * area cover.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.colors
import theme.toDp

/**
 * A square tool button of [size] dp, cut to a circle when [circle] is set; a tap calls [onClick]
 * when there is one.
 */
@Composable
fun ToolbarButton(size: Int, circle: Boolean, onClick: (() -> Unit)?) {
    // Top padding comes first, so it stays outside the square and the coloured area is exactly
    // size dp.
    var modifier = Modifier.padding(top = AppTheme.paddingSize.toDp()).size(size.toDp())
    // Clipping before the background makes the background fill only the circle; without the clip
    // the whole square is filled.
    if (circle) modifier = modifier.clip(CircleShape)
    modifier = modifier.background(AppTheme.colors.primary)
    // Added after the clip and background, so the click ripple is bounded by them. With a null
    // onClick the box has no click handling at all.
    if (onClick != null) modifier = modifier.clickable(onClick = onClick)
    Box(modifier, Alignment.Center) {
        // The 12 dp padding insets the icon from the button's edge.
        Icon(Icons.Filled.Build, contentDescription = null, Modifier.padding(12.dp), tint = AppTheme.colors.onPrimary)
    }
}
