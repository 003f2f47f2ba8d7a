/*
 * Serves media from bundled JSON assets. loadMedia maps a class index to one asset file, and
 * loadAsset reads that file on the IO dispatcher through one shared AssetReader. parseItems then
 * turns each element of the "items" array into a Media entry. The page argument is not used, so
 * every page of a class returns the same list.
 */
package app.home

import com.lanmetec.component.JsonFieldReader
import common.AssetReader
import common.LogUtil
import html.spider.HtmlGetter
import html.spider.Media
import html.spider.MediaSource
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import spider.LocalStrategyDetailViewModel

class LocalStrategySpider() : MediaSource {

    private var title: String = ""

    override val sourceName get() = title

    override suspend fun loadMedia(classIndex: Int, page: Int): List<Media> {
        // Only index 0 and index 1 pick an asset file. Any other index, negatives included, gives
        // an empty list without reading anything.
        val mediaList = when (classIndex) {
            0 -> loadAsset(jsonName = "json/strategy_easy.json")
            1 -> loadAsset(jsonName = "json/strategy_hard.json")
            else -> listOf()
        }
        LogUtil.logger().log { "load more $classIndex" }
        return mediaList
    }

    fun parseItems(json: String): List<Media> {
        val mediaList = mutableListOf<Media>()
        val root = JsonFieldReader.parseObject(json)
        val items = JsonFieldReader.getArray(root, "items")
        JsonFieldReader.forEach(items) { it ->
            val obj = it as JSONObject
            // The replace inserts the closing quote after width="100%" in the HTML kept for
            // display. The tag-stripped summary below reads the unpatched "des" text again.
            val des = JsonFieldReader.getString(obj, "des", "").replace("width=\"100% ", "width=\"100%\" ")
            mediaList.add(Media(
                viewModelKey = LocalStrategyDetailViewModel::class.java.name,
                title = JsonFieldReader.getString(obj, "name", ""),
                des = HtmlGetter().stripTags(JsonFieldReader.getString(obj, "des", "")),
                icon = "res/news_icon.jpg",
                html = des
            ))
        }
        return mediaList
    }

    val cache = AssetReader()

    /**
     * Runs both the asset load and the JSON parse on Dispatchers.IO, off the caller's thread.
     */
    suspend fun loadAsset(jsonName: String): List<Media> = withContext(Dispatchers.IO) {
        cache.load(jsonName)
        parseItems(cache.read())
    }
}
