package app.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import logging.AppLogger

/** The steps the route tests share: navigate as the app's navigator does, press back, look for a picture. */
internal fun AndroidComposeTestRule<*, *>.navigate(step: AppLogger.Tracker.() -> Unit) {
    runOnUiThread { AppLogger.Tracker.step() }
    waitForIdle()
}

internal fun AndroidComposeTestRule<*, *>.back() {
    runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
    waitForIdle()
}

/** True when the window shows the colour of the asset picture at path (the pictures are solid colours). */
internal fun AndroidComposeTestRule<*, *>.showsPicture(path: String): Boolean {
    val colour = activity.assets.open(path).use { BitmapFactory.decodeStream(it) }.let { it.getPixel(it.width / 2, it.height / 2) }
    val root = activity.window.decorView
    val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    return (0 until shot.height step 4).any { y -> (0 until shot.width step 4).any { x -> shot.getPixel(x, y) == colour } }
}
