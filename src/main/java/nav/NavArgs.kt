package nav

import androidx.navigation.NavBackStackEntry

object NavArgs {
    /** The route's argument; a missing one is "" when orEmpty, an error otherwise. */
    fun stringArg(entry: NavBackStackEntry, key: String, orEmpty: Boolean): String =
        entry.arguments?.getString(key) ?: if (orEmpty) "" else throw IllegalArgumentException("no $key")

    fun argumentMap(entry: NavBackStackEntry): Map<String, String> =
        entry.arguments?.let { args -> args.keySet().associateWith { args.get(it)?.toString() ?: "" } } ?: mapOf()
}
