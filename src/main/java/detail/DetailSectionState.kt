package detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanmetec.component.JsonFieldReader
import org.json.JSONObject
import request.DetailRequest
import util.AssetLoader

/**
 * The sections of one record: each a name and its items (name, cover, key).
 */
class DetailSectionState(val sections: List<JSONObject>)

/**
 * The sections the request's id names in assets json/detail_sections.json (an object of id ->
 * sections); an id it does not hold has none. Read again only when the id changes.
 */
@Composable
fun rememberDetailSectionState(request: DetailRequest): DetailSectionState {
    val id = request.id
    return remember(id) {
        val root = JsonFieldReader.parse(AssetLoader().from("json/detail_sections.json").read())
        DetailSectionState(JsonFieldReader.getList<JSONObject>(root, id))
    }
}
