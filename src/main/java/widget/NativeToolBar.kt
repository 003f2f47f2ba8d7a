package widget

import ads.AdComposables
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A native banner ad above the content, which takes the rest of the height. */
@Composable
fun NativeToolBar(place: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        AdComposables.SlotView(place) { it.nativeBanner.first() }
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
    }
}
