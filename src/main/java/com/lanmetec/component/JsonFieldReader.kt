package com.lanmetec.component

import org.json.JSONArray
import org.json.JSONObject

/**
 * Lenient JSON reads: text that does not parse gives an empty object, and a missing field or one of
 * another type gives the default (getString gives any present value as its text).
 */
object JsonFieldReader {
    fun parse(json: String): JSONObject = runCatching { JSONObject(json) }.getOrElse { JSONObject() }

    fun parseObject(json: String): JSONObject = parse(json)

    fun getString(obj: JSONObject?, key: String, default: String): String {
        if (obj == null || !obj.has(key) || obj.isNull(key)) return default
        return obj.opt(key).toString()
    }

    fun readString(obj: JSONObject?, key: String, default: String): String = getString(obj, key, default)

    fun getArray(obj: JSONObject?, key: String): JSONArray = obj?.optJSONArray(key) ?: JSONArray()

    fun getObject(obj: JSONObject?, key: String): JSONObject = obj?.optJSONObject(key) ?: JSONObject()

    fun getObject(array: JSONArray, index: Int): JSONObject = array.optJSONObject(index) ?: JSONObject()

    fun getObjectAt(array: JSONArray, index: Int): JSONObject = getObject(array, index)

    fun forEach(array: JSONArray, action: (Any) -> Unit) {
        for (i in 0 until array.length()) action(array.get(i))
    }

    /** The array's items that are a T (strings, objects or numbers, as the caller expects); others are left out. */
    inline fun <reified T> getList(obj: JSONObject?, key: String): ArrayList<T> {
        val list = ArrayList<T>()
        forEach(getArray(obj, key)) { if (it is T) list.add(it) }
        return list
    }

    inline fun <reified T> readList(obj: JSONObject?, key: String): ArrayList<T> = getList(obj, key)
}

fun JSONObject.readString(key: String, default: String): String = JsonFieldReader.getString(this, key, default)

fun JSONObject.getString(key: String, default: String): String = JsonFieldReader.getString(this, key, default)

fun JSONObject.readObjectList(key: String): ArrayList<JSONObject> = JsonFieldReader.getList(this, key)
