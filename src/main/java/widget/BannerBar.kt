package widget

import ads.AdComposables
import androidx.compose.runtime.Composable

/** The bound manager's banner, loaded for the place. */
@Composable
fun BannerBar(place: String) {
    AdComposables.SlotView(place) { it.banner }
}
