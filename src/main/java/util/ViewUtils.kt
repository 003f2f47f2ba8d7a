package util

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Gives a view inflated without a parent the full width and its own height, ready to be added. */
    fun prepare(view: View) {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
