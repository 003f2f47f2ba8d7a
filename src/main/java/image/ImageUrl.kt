package image

object ImageUrl {
    /**
     * The address of an image for a web page: an http(s) URL stays as it is, any other path is
     * taken from the app's assets.
     */
    fun resolve(path: String): String =
        if (path.startsWith("http")) path else "file:///android_asset/$path"
}
