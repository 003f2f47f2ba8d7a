package request

/**
 * Names the record whose detail sections are to be shown.
 */
class DetailRequest {
    var id: String = ""
        private set

    fun selectId(id: String): DetailRequest {
        this.id = id
        return this
    }
}
