package query

/**
 * Builds the title a screen shows.
 */
class TitleBuilder {
    private var title = ""

    fun setTitle(title: String) {
        this.title = title
    }

    fun build(): String = title
}
