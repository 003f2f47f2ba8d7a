package model

/**
 * A table of a wiki item: its title, a header line, the column names (each with an optional
 * image in colCover and a relative width in colw), and the rows of cells.
 */
data class WikiTable(
    val title: String,
    val header: String,
    val cols: List<String>,
    val colCover: List<String>,
    val body: List<List<String>>,
    val colw: List<Int>,
    val opt: Int,
)
