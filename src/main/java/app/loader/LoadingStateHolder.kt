/*
 * Runs suspend work in a view model's scope and exposes a Compose boolean that is true while the
 * work runs.
 */
package app.loader

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadingStateHolder(
    private val viewModel: () -> ViewModel
) {
    val loadingState: MutableState<Boolean> = mutableStateOf(false)

    fun launchLoading(run: suspend () -> Unit) {
        val model = viewModel()
        model.viewModelScope.launch {
            loadingState.value = true
            try {
                run()
            } finally {
                // Resetting in finally clears the flag even when run throws or the coroutine is
                // cancelled.
                loadingState.value = false
            }
        }
    }
}
