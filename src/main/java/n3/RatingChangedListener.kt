package n3

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class RatingChangedListener(private val rating: MutableState<Float>) : Lambda<Unit>(1), (Float) -> Unit {
    override fun invoke(it: Float) {
        // Every reported rating goes through ComposeDialogs.setRating into this state.
        ComposeDialogs.setRating(rating = rating, value = it)
    }
}
