package app.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The "简介" heading above a creature's description; it unfolds when the item first shows.
 */
class AnimatedToggleItem {
    @Composable
    fun LazyItemScope.AnimatedToggle() {
        val visible = remember { MutableTransitionState(false).apply { targetState = true } }
        AnimatedVisibility(visibleState = visible) {
            ArkDetailSingletons.introLambda(this@AnimatedToggle)
        }
    }
}
