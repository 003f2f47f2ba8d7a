package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import query.TitleBuilder

/**
 * Holds the title [builder] builds, kept across recompositions while that title stays the same.
 */
@Composable
fun rememberTitleHolder(builder: TitleBuilder): MutableState<String> {
    val title = builder.build()
    return remember(title) { mutableStateOf(title) }
}
