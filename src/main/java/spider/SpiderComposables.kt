/*
 * Provides a reusable row-scoped label composable that shows the text FullScreen.
 */
package spider

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object SpiderComposables {
    val fullScreenLabel: @Composable RowScope.() -> Unit = {
        Text("FullScreen")
    }
}
