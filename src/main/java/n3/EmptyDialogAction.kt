package n3

import kotlin.jvm.internal.Lambda

/**
 * No-op callback; it behaves the same as EmptyAction but is a separate object.
 */
object EmptyDialogAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
