/*
 * Returns capture group i's value, or default when that group did not participate.
 */
package html.spider

fun MatchGroupCollection.getGroupOrDefault(i: Int, default: String = ""): String {
    var result = default
    get(i)?.let {
        result = it.value
    }
    return result
}
