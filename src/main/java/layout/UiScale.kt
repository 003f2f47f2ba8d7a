package layout

import android.content.res.Resources

object UiScale {
    /** The user's font scale, by which fixed sizes shrink so that scaled text still fits. */
    fun factor(): Float = Resources.getSystem().configuration.fontScale
}
