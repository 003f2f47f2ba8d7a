package holder

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds an activity without keeping it alive. */
class ActivityHolder {
    private var ref: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        ref = WeakReference(activity)
    }

    fun get(): Activity? = ref?.get()
}
