package n3

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class RatingChangedListenerAlt(private val rating: MutableState<Float>) : Lambda<Unit>(1), (Float) -> Unit {
    override fun invoke(it: Float) {
        // Same behavior as RatingChangedListener, writing into the given rating state.
        ComposeDialogs.setRating(rating = rating, value = it)
    }
}
