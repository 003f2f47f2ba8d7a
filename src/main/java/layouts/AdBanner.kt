package layouts

import ads.AdComposables
import androidx.compose.runtime.Composable

/** The bound manager's banner. */
@Composable
fun AdBanner() {
    AdComposables.SlotView("banner") { it.banner }
}
