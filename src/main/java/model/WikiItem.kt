package model

import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * A wiki list entry read from its JSON node (see toWikiItem). isEnabled holds whether the card
 * shows its details.
 */
class WikiItem(
    val name: String,
    val key: String,
    val isEnabled: MutableState<Boolean>,
    val cover: String,
    val sortProps: List<WikiEntry>,
    val filterSet: Set<String>,
    val props: List<WikiEntry>,
    val tables: List<WikiTable>,
    val contentHtml: String,
    val blogs: List<WikiEntry>,
    val isAlert: MutableState<Boolean>,
    val json: JSONObject,
)
