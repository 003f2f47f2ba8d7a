/*
 * A no-argument callback that does nothing when it is invoked.
 */
package n3


object EmptyAction : () -> Unit {
    override fun invoke() {}
}
