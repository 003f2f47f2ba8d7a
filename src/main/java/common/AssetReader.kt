package common

import util.AssetLoader

/** Keeps the text of the asset it last loaded. */
class AssetReader {
    private var text = ""

    fun load(path: String) {
        text = AssetLoader().from(path).read()
    }

    fun read(): String = text
}
