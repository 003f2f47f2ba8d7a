/*
 * Writes each received creature into the given MutableState, replacing the previous selection.
 */
package app.home

import androidx.compose.runtime.MutableState
import model.ArkDetail

internal class SelectCreatureHandler(
    private val state: MutableState<ArkDetail?>,
) : (ArkDetail) -> Unit {
    override fun invoke(it: ArkDetail) {
        state.value = it
    }
}
