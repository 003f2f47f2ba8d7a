/*
 * Keeps composable LazyItemScope lambdas as shared single values: a header titled 简介, an empty
 * item, and two that call hs(12).
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ArkDetailSingletons {
    val introLambda: @Composable LazyItemScope.() -> Unit = {
        titleBackground("简介")
    }

    val emptyLambda: @Composable LazyItemScope.() -> Unit = {

    }

    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        hs(12)
    }

    /**
     * Has the same body as spacerLambda but is kept as a separate value.
     */
    val gapLambda: @Composable LazyItemScope.() -> Unit = {
        hs(12)
    }
}
