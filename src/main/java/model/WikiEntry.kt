package model

/**
 * One named value of a wiki item (a property, a sort property or a linked article), with the
 * image shown beside it.
 */
data class WikiEntry(
    val name: String,
    val cover: String,
    val value: String,
)
