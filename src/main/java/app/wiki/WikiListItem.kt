/*
 * Turns a wiki JSON node into a WikiItem and shows it as a card. toWikiItem reads each field with
 * a default. It builds WikiEntry lists for sort props, props and blogs with their covers resolved,
 * a filter set, and one table per key through parseTable. It also creates new state holders that
 * start false. WikiListItem converts on every call and passes its modifier on only in one case.
 */
package app.wiki

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lanmetec.component.JsonFieldReader
import detail.ArkDetailActions
import model.WikiEntry
import model.WikiItem
import model.WikiTable
import org.json.JSONArray
import org.json.JSONObject
import ui.WikiItemViews

@Composable
fun WikiListItem(it: JSONObject, modifier: Modifier) {
    // Only a cover exactly equal to "res/icon_search.png" gets the caller's modifier. Every other
    // card uses the default.
    if (JsonFieldReader.getString(it, "cover", "") == "res/icon_search.png") {
        WikiItemViews.WikiItemCard(toWikiItem(it), modifier = modifier)
    } else {
        WikiItemViews.WikiItemCard(toWikiItem(it))
    }
}

fun toWikiItem(json: JSONObject): WikiItem {
    val sortPropsArray = JsonFieldReader.getArray(json, "sort_prop")
    val propsArray = JsonFieldReader.getArray(json, "props")
    val blogsArray = JsonFieldReader.getArray(json, "blogs")
    val contentHtml = JsonFieldReader.getString(json, "html", "")
    val filterArray = JsonFieldReader.getArray(json, "filter")
    val filterStr = JsonFieldReader.getString(json, "filter", "")
    val tableObj = JsonFieldReader.getObject(json, "table")
    val name = JsonFieldReader.getString(json, "name", "")
    // When "key" is absent or empty, the name is used as the key.
    val key = JsonFieldReader.getString(json, "key", "").ifEmpty {
        JsonFieldReader.getString(json, "name", "")
    }
    // Each conversion creates new state, so the card's details start hidden.
    val isEnabled = mutableStateOf(false)
    val cover = JsonFieldReader.getString(json, "cover", "")

    // 构建 SortProps 列表
    val sortProps = (0 until sortPropsArray.length()).map { idx ->
        val sp = JsonFieldReader.getObjectAt(sortPropsArray, idx)
        WikiEntry(
            JsonFieldReader.getString(sp, "name", ""),
            ArkDetailActions.resolveCover(JsonFieldReader.getString(sp, "cover", "")),
            JsonFieldReader.getString(sp, "value", "")
        )
    }

    // 构建 filterSet
    val filterSet = hashSetOf<String>()
    JsonFieldReader.forEach(filterArray) {
        // Each element is stored through toString, and duplicates collapse in the set.
        filterSet.add(it.toString())
    }
    // When the filter array has no elements, the plain "filter" string is added instead, so the
    // set then holds exactly one entry.
    if (filterArray.length() == 0) {
        filterSet.add(filterStr)
    }

    // 构建 props 列表
    val props = (0 until propsArray.length()).map { idx ->
        val ps = JsonFieldReader.getObjectAt(propsArray, idx)
        WikiEntry(
            JsonFieldReader.getString(ps, "name", ""),
            ArkDetailActions.resolveCover(JsonFieldReader.getString(ps, "cover", "")),
            JsonFieldReader.getString(ps, "value", "")
        )
    }

    // 构建 tables 列表
    val tables = mutableListOf<WikiTable>()
    // Tables follow the iteration order of keys(), and each value must be an object.
    for (key in tableObj.keys()) {
        val tableJson = JsonFieldReader.getObject(tableObj, key)
        tables.add(parseTable(tableJson))
    }

    // 构建 blogs 列表
    val blogs = (0 until blogsArray.length()).map { idx ->
        val bl = JsonFieldReader.getObjectAt(blogsArray, idx)
        WikiEntry(
            JsonFieldReader.getString(bl, "name", ""),
            ArkDetailActions.resolveCover(JsonFieldReader.getString(bl, "cover", "")),
            JsonFieldReader.getString(bl, "value", "")
        )
    }
    // Alert state also starts false for each new item.
    val isAlert = mutableStateOf(false)

    // The source JSON is kept alongside the parsed fields.
    return WikiItem(
        name, key, isEnabled, cover,
        sortProps, filterSet, props,
        tables, contentHtml, blogs, isAlert, json
    )
}

// 解析单个表格 JSON
private fun parseTable(tableJson: JSONObject): WikiTable {
    val title = JsonFieldReader.getString(tableJson, "title", "")
    val header = JsonFieldReader.getString(tableJson, "header", "")
    val cols = JsonFieldReader.getList<String>(tableJson, "col")
    val colw = JsonFieldReader.getList<Int>(tableJson, "colw")
    val colCover = JsonFieldReader.getList<String>(tableJson, "colCover")
    val body = mutableListOf<MutableList<String>>()
    // Each body row must be a JSONArray. Any other element makes the cast throw
    // ClassCastException.
    JsonFieldReader.forEach(JsonFieldReader.getArray(tableJson, "body")) {
        val tmp = mutableListOf<String>()
        JsonFieldReader.forEach(it as JSONArray) { cell -> tmp.add(cell.toString()) }
        body.add(tmp)
    }
    // optInt returns 0 when "opt" is missing or not numeric, and any thrown failure also falls
    // back to 0.
    val opt = if (tableJson != null) runCatching { tableJson?.optInt("opt", 0) }.getOrNull() ?: 0 else 0
    // Arguments are positional, so their order must match WikiTable's constructor, with colCover
    // before body and colw after it.
    return WikiTable(title, header, cols, colCover, body, colw, opt)
}
