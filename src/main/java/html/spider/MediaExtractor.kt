/*
 * Runs pattern pn over the HTML and builds one Media per match through createMedia, keeping only
 * the first item for each title.
 */
package html.spider

object MediaExtractor {
    fun parseMedia(
        inHtml: String,
        pn: String,
        createMedia: (MatchGroupCollection) -> Media
    ): ArrayList<Media> {
        val parseRecords = HashSet<String>()

        fun matching(firstPass: Boolean): ArrayList<Media> {
            val list = ArrayList<Media>()
            pn.toRegex().findAll(inHtml).forEach { result ->
                val media = createMedia(result.groups)
                // Duplicate titles are dropped; e.g. matches titled A, B, A yield [A, B].
                if (!parseRecords.contains(media.title)) {
                    parseRecords.add(media.title)
                    list.add(media)
                }
            }
            return list
        }
        var list = matching(true)
        // A second pass runs only when the first found nothing.
        if (list.size == 0) list = matching(false)
        return list
    }
}
