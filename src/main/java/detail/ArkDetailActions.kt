package detail

class ArkDetailActions {
    companion object {
        /**
         * The address AsyncImage loads for a cover: a protocol-relative "//host/x.png" is fetched
         * over https; an asset path or a full URL stays as it is.
         */
        fun resolveCover(cover: String): String =
            if (cover.startsWith("//")) "https:$cover" else cover
    }
}
