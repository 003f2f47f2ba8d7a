/*
 * Holds one parsed media item; only viewModelKey is required and mutable, and every other field
 * defaults to empty and is read-only.
 */
package html.spider

data class Media(
    var viewModelKey: String,
    val title: String = "",
    val des: String = "",
    val date: String = "",
    val icon: String = "",
    val url: String = "",
    val html: String = "",
    val images: List<String> = listOf(),
    val tags: List<String> = listOf(),
    val bottomDes: String = "",
    val spiderKeyword: String = "",
    val duration: String = "",
    val json: String = "",
)
