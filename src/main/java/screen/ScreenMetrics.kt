package screen

import android.content.res.Resources

/** The screen's size in pixels and conversions between pixels and dp. */
object ScreenMetrics {
    private val metrics get() = Resources.getSystem().displayMetrics

    fun widthPx(): Int = metrics.widthPixels
    fun heightPx(): Int = metrics.heightPixels
    fun pxToDp(px: Int): Float = px / metrics.density
    fun toDp(px: Number): Float = px.toFloat() / metrics.density
    fun dpToPx(dp: Int): Int = (dp * metrics.density).toInt()

    /** The given share of the screen width, in dp. */
    fun widthDp(fraction: Float): Float = toDp(widthPx() * fraction)
}
