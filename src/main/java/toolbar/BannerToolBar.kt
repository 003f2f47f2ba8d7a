package toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import widget.BannerBar

/** A banner bar above the content, which takes the rest of the height. */
@Composable
fun BannerToolBar(place: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        BannerBar(place)
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
    }
}
