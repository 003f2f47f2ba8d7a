/*
 * Draws a themed floating action button around the caller's content, with a text badge over its
 * top-end corner. The badge text is kept in saveable state, so clearing it on a tap lasts through
 * recomposition and through recreation of the activity.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.colors
import theme.typography

/**
 * A floating button showing [content], with [hint] as a badge at its corner until it is first
 * tapped; [key] names the button whose badge state is kept.
 */
@Composable
fun BoxHintWrap(key: String, hint: String, onClickAction: () -> Unit, content: @Composable () -> Unit) {
    // The state is keyed by key, so a new key starts again from hint. A later change to hint alone
    // does not reset a badge that was already cleared.
    val hintState = rememberSaveable(key) { mutableStateOf(hint) }
    Box {
        // Every tap clears the badge before onClickAction runs.
        FloatingActionButton(
            onClick = {
                hintState.value = ""
                onClickAction()
            },
            backgroundColor = AppTheme.colors.secondary,
            contentColor = AppTheme.colors.onSecondary
        ) {
            content()
        }
        // A blank hint draws no badge, whether it started blank or was cleared by a tap. The Text
        // comes after the button in the Box, so it is drawn over the button's corner.
        if (hintState.value.isNotBlank()) {
            Text(
                hintState.value,
                Modifier
                    .align(Alignment.TopEnd)
                    .background(AppTheme.colors.error, CircleShape)
                    .padding(start = 4.dp, end = 4.dp),
                color = AppTheme.colors.onError,
                style = AppTheme.typography.overline
            )
        }
    }
}
