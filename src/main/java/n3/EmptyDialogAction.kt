/*
 * A shared no-op dialog callback; invoking it has no effect.
 */
package n3


object EmptyDialogAction : () -> Unit {
    override fun invoke() {}
}
