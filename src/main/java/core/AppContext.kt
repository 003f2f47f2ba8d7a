/*
 * Gives app-wide access to the Application that AppTheme supplies and to the current activity. The
 * current activity is fed only by the lifecycle callbacks that trackActivities registers.
 */
package core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.lanmetec.component.AppTheme
import holder.ActivityHolder

object AppContext {
    private val current = ActivityHolder()

    fun application(): Application = AppTheme.lazyApplication().value
    /**
     * get and context are aliases of application.
     */
    fun get(): Context = application()
    fun context(): Context = application()

    /** The activity last resumed or created, while it lives. */
    fun currentActivity(): Activity = current.get()!!

    fun trackActivities(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Both creation and resume update the tracked activity, so going back to an older
            // activity makes it current again. Stop and destroy do not clear it.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = current.attach(activity)
            override fun onActivityResumed(activity: Activity) = current.attach(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
