/*
 * Its init hands the application to AppContext.trackActivities.
 */
package appinit

import android.app.Application
import com.lanmetec.component.AppInitializer
import core.AppContext

class AppInitializerImpl : AppInitializer {
    override fun init(application: Application) {
        AppContext.trackActivities(application)
    }
}
