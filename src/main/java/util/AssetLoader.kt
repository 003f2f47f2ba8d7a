package util

import core.AppContext

/** Reads a text file from the app's assets; a missing file reads as "". */
class AssetLoader {
    private var path = ""

    fun from(path: String): AssetLoader {
        this.path = path
        return this
    }

    fun read(): String = runCatching {
        AppContext.get().assets.open(path).bufferedReader().use { it.readText() }
    }.getOrDefault("")
}
