package app.poke.repository

import com.lanmetec.component.JsonFieldReader
import model.ArkDetail
import org.json.JSONObject
import util.AssetLoader

/**
 * The entries of an asset json ({"datas": [...]}) as ArkDetail. A missing or unreadable asset
 * has none.
 */
class PokeRepositoryImpl(private val jsonAssetName: String) {

    /**
     * Page [page] of [size] entries, counted from 0; (0, 0) gives all of them. Reads the asset on
     * the calling thread.
     */
    fun getPagerRoles(page: Int, size: Int): List<ArkDetail> {
        val root = JsonFieldReader.parse(AssetLoader().from(jsonAssetName).read())
        val roles = JsonFieldReader.getList<JSONObject>(root, "datas").map { ArkDetail(it) }
        if (page == 0 && size == 0) return roles
        return roles.drop(page * size).take(size)
    }
}
