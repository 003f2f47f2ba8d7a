package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.Gap
import components.RowSplit
import org.json.JSONArray
import org.json.JSONObject
import theme.AppTheme
import theme.colors
import theme.shapes
import theme.typography

/**
 * The wiki engines of the home screen. Each entry names a topic; its engines' "key" is the
 * keyword of the media list it leads to.
 */
private const val WIKI_ENGINES = """[
  {"name": "图纸", "engines": [{"key": "创造与魔法 图纸"}]},
  {"name": "建筑", "engines": [{"key": "创造与魔法 建筑"}]},
  {"name": "宠物", "engines": [{"key": "创造与魔法 宠物"}]},
  {"name": "攻略", "engines": [{"key": "创造与魔法 攻略"}]}
]"""

/**
 * One row of the wiki engines; a tap hands that entry to [onClick].
 */
fun LazyListScope.addWikiEngines(onClick: (JSONObject) -> Unit) {
    val array = JSONArray(WIKI_ENGINES)
    val nodes = (0 until array.length()).map { array.getJSONObject(it) }
    item {
        RowSplit(nodes.size, AppTheme.paddingSize) { index ->
            val node = nodes[index]
            Text(
                node.optString("name"),
                Modifier
                    .fillMaxWidth()
                    .shadow(3.dp, AppTheme.shapes.large)
                    .background(AppTheme.colors.background)
                    .clickable { onClick(node) }
                    .padding(6.dp),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.button,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A gap item between sections of a list.
 */
fun LazyListScope.addSpacer() {
    item {
        AppTheme.paddingSize.Gap()
    }
}
