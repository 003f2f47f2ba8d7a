/*
 * Settings and texts for the guessing game, readable from anywhere but changed only through their
 * setters. Until a setter runs, the texts are empty, the image ratio is 1, images are cropped, and
 * the capture message returns the name unchanged.
 */
package game

import androidx.compose.ui.layout.ContentScale

/** The game screens' texts and image settings, filled by PokeApp at start. */
object GameConfig {
    /**
     * ArkDetail appends this to each tamed-state preference key, so a different suffix keeps a
     * separate set of tamed flags.
     */
    var keySuffix = ""
        private set
    var imageRatio = 1f
        private set
    var contentScale: ContentScale = ContentScale.Crop
        private set
    var captureMessage: (String) -> String = { it }
        private set
    var guessHint = ""
        private set
    var captureLabel = ""
        private set
    var emptyAlbumText = ""
        private set
    var presetNames: List<String> = listOf()
        private set

    fun setKeySuffix(value: String) { keySuffix = value }
    fun setImageRatio(value: Float) { imageRatio = value }
    fun setContentScale(value: ContentScale) { contentScale = value }
    fun setCaptureMessage(value: (String) -> String) { captureMessage = value }
    fun setGuessHint(value: String) { guessHint = value }
    fun setCaptureLabel(value: String) { captureLabel = value }
    fun setEmptyAlbumText(value: String) { emptyAlbumText = value }
    fun setPresetNames(value: List<String>) { presetNames = value }
}
