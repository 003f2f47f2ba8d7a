/*
 * Matches a string exactly against the Ref's current target; a null target matches no string.
 */
package n3

import kotlin.jvm.internal.Ref

class MatchesStringPredicate(private val target: Ref.ObjectRef<String?>) : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it == target.element
}
