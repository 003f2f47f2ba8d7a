/*
 * No-op callback taking an Int and a String, both ignored.
 */
package n3


object EmptyIntStringAction : (Int, String) -> Unit {
    override fun invoke(i: Int, s: String) {}
}
