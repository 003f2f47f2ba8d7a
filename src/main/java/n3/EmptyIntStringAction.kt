package n3

import kotlin.jvm.internal.Lambda

object EmptyIntStringAction : Lambda<Unit>(2), (Int, String) -> Unit {
    /**
     * No-op two-argument callback; both arguments are ignored.
     */
    override fun invoke(i: Int, s: String) {}
}
