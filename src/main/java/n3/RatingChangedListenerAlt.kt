/*
 * Forwards each rating value to ComposeDialogs.setRating, the same way RatingChangedListener does.
 */
package n3

import androidx.compose.runtime.MutableState

class RatingChangedListenerAlt(private val rating: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(it: Float) {
        ComposeDialogs.setRating(rating = rating, value = it)
    }
}
