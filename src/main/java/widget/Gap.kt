/*
 * Lets callers write Gap(size) instead of the extension call size.Gap().
 */
package widget

import androidx.compose.runtime.Composable
import components.Gap

/**
 * Entry to [components.Gap].
 */
@Composable
fun Gap(size: Int) {
    size.Gap()
}
