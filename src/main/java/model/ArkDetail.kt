package model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanmetec.component.AppTheme
import com.lanmetec.component.JsonFieldReader
import com.lanmetec.component.readString
import game.GameConfig
import org.json.JSONObject

/**
 * One wiki entry (a creature, an item, ...) read from its JSON node: name, icon, link, filter tags,
 * attributes, and whether the player has tamed it.
 */
class ArkDetail(val json: JSONObject) {
    val name: String = json.readString("name", "")
    val icon: String = json.readString("icon", "")
    val link: String = json.readString("link", "")
    val filter: List<String> = JsonFieldReader.getList<String>(json, "filter")

    fun json(): JSONObject = json

    fun attributes(): JSONObject = JsonFieldReader.getObject(json, "attributes")

    /** Tamed or not; one state per name, kept in the preferences across launches. */
    fun tamedState(): MutableState<Boolean> = tamed.getOrPut(name) { TamedState("tamed_$name${GameConfig.keySuffix}") }

    private class TamedState(private val key: String) : MutableState<Boolean> {
        private val preferences by AppTheme.lazyPreferences()
        private val state = mutableStateOf(preferences.getString(key, "") == "true")

        override var value: Boolean
            get() = state.value
            set(value) {
                state.value = value
                preferences.putString(key, value.toString())
            }

        override fun component1(): Boolean = value
        override fun component2(): (Boolean) -> Unit = { value = it }
    }

    companion object {
        private val tamed = HashMap<String, MutableState<Boolean>>()
    }
}
