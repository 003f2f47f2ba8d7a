/*
 * Shows one action button chosen by the creature's tamed state. A tamed creature gets a photo
 * button that opens camera_add with its icon. Otherwise the button opens dino_park.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import components.ComponentsHelper
import model.ArkDetail

class PhotoOptionContent(private val detail: ArkDetail) {
    @Composable
    fun LazyItemScope.Content() {
        val showFrame = detail.tamedState().value
        if (showFrame) {
            ComponentsHelper.ActionButton(
                "与${detail.name}合照",
                onClick = CameraAddAction(detail)
            )
        } else {
            ComponentsHelper.ActionButton(
                "在恐龙公园驯服${detail.name}后,方可合照",
                onClick = DinoParkAction
            )
        }
    }
}
