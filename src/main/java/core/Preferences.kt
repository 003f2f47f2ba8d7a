/*
 * Reads and writes strings in a private shared-preferences file named app_preferences.
 */
package core

import android.content.Context

class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun putString(key: String, value: String) {
        // apply writes to disk in the background, but the new value can be read at once.
        prefs.edit().putString(key, value).apply()
    }
}
