/*
 * Runs whichever dismiss callback the Ref holds at invocation time.
 */
package n3

import kotlin.jvm.internal.Ref

class DismissAction(private val onDismiss: Ref.ObjectRef<() -> Unit>) : () -> Unit {
    override fun invoke() {
        onDismiss.element()
    }
}
