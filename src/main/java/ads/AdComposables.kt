package ads

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.lanmetec.component.AdSdk
import com.lanmetec.component.AdSource
import org.koin.core.context.GlobalContext

object AdComposables {
    /** A native ad for the place, from the bound manager's first native slot. */
    @Composable
    fun AdSlot(place: String, modifier: Modifier = Modifier) {
        SlotView(place, modifier) { it.native.first() }
    }

    /**
     * The ViewGroup the chosen slot shows into. The slot loads once and shows what it got; while no
     * ad is loaded the view stays empty and takes no height.
     */
    @Composable
    fun SlotView(place: String, modifier: Modifier = Modifier, slot: (AdSdk) -> AdSource<*>) {
        AndroidView(modifier = modifier.fillMaxWidth(), factory = { context ->
            FrameLayout(context).also { vg ->
                val source = slot(GlobalContext.get().get())
                source.bindVG(vg)
                source.load(place) { loaded ->
                    if (loaded) source.show(place) { }
                }
            }
        })
    }
}
