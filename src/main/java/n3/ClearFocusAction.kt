/*
 * Forcibly clears focus through the FocusManager that the Ref holds when invoked.
 */
package n3

import androidx.compose.ui.focus.FocusManager
import kotlin.jvm.internal.Ref

class ClearFocusAction(private val focusManager: Ref.ObjectRef<FocusManager>) : () -> Unit {
    override fun invoke() {
        focusManager.element.clearFocus(true)
    }
}
