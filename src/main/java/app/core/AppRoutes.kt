/*
 * Returns a route name unchanged, so each route string equals its name.
 */
package app.core

object AppRoutes {
    fun route(name: String): String = name
}
