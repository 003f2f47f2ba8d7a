package n3

import kotlin.jvm.internal.Lambda

/**
 * No-op callback for slots that require a handler but need no action.
 */
object EmptyAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
