/*
 * Defines a named provider that loads one page of Media items.
 */
package html.spider

interface MediaSource {
    val sourceName: String
    suspend fun loadMedia(page: Int, pageSize: Int): List<Media>
}
