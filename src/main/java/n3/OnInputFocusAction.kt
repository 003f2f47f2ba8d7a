/*
 * Wraps ComposeDialogs.requestInputFocus as a no-argument callback, passing the text state, the
 * focus requester Ref and the keyboard controller, which may be null.
 */
package n3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Ref

class OnInputFocusAction(
    private val state: MutableState<String>, private val focusRequester: Ref.ObjectRef<FocusRequester>,
    private val controller: SoftwareKeyboardController?
) :
    () -> Unit {
    override fun invoke() {
        ComposeDialogs.requestInputFocus(state = state, requester = focusRequester, controller = controller)
    }
}
