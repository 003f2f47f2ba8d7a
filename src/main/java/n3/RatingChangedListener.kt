/*
 * Forwards each new rating value to ComposeDialogs.setRating for the held state.
 */
package n3

import androidx.compose.runtime.MutableState

class RatingChangedListener(private val rating: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(it: Float) {
        ComposeDialogs.setRating(rating = rating, value = it)
    }
}
