/*
 * Puts each creature it receives into the shared MutableState, so readers of that state recompose.
 */
package app.home

import androidx.compose.runtime.MutableState
import model.ArkDetail

internal class SelectCreatureCallback(
    private val state: MutableState<ArkDetail?>,
) : (ArkDetail) -> Unit {
    override fun invoke(it: ArkDetail) {
        state.value = it
    }
}
