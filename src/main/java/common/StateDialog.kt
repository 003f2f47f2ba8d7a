/*
 * A themed dialog whose visibility depends only on a boolean state that the caller owns.
 */
package common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import theme.AppTheme
import theme.colors
import theme.shapes

/**
 * A dialog shown while [state] is true; dismissing it sets [state] back to false.
 */
@Composable
fun StateDialog(state: MutableState<Boolean>, content: @Composable () -> Unit) {
    if (state.value) {
        // A dismissal by back or by a tap outside writes false into the caller's state. On the
        // next recomposition the check above fails, so the Dialog is dropped.
        Dialog(onDismissRequest = { state.value = false }) {
            Surface(
                Modifier.fillMaxWidth().height(240.dp),
                shape = AppTheme.shapes.large,
                color = AppTheme.colors.background
            ) {
                content()
            }
        }
    }
}
