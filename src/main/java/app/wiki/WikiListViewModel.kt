package app.wiki

import androidx.lifecycle.ViewModel
import com.lanmetec.component.JsonFieldReader
import org.json.JSONObject
import util.AssetLoader

/**
 * The entries ("datas") of the asset json the key names, read once when the view model is made.
 */
class WikiListViewModel(key: String) : ViewModel() {
    val items: List<JSONObject> =
        JsonFieldReader.getList(JsonFieldReader.parse(AssetLoader().from(key).read()), "datas")
}
