package logging

import analytics.EventTracker
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanmetec.component.AppTheme
import nav.NavArgs

/**
 * The app's navigator. Screens name the route they lead to; the calls here navigate there on the
 * NavController of the running graph. An argument fills the route's {param}; posted data waits
 * for the route's content to read it.
 */
object AppLogger {
    private val logger by AppTheme.logger("AppLogger")

    fun navigate(route: String) = Tracker.navigate(route)
    fun navigate(route: String, arg: String) = Tracker.navigate(route, arg)

    object Tracker {
        private var navController: NavController? = null
        private val posted = HashMap<String, Any?>()

        fun trackNavigation(navController: NavController) {
            this.navController = navController
        }

        /** Registers route/{arg}; the content gets the argument. */
        fun trackedComposable(builder: NavGraphBuilder, route: String, content: @Composable (String) -> Unit) {
            builder.composable("$route/{arg}") { content(NavArgs.stringArg(it, "arg", true)) }
        }

        fun navigate(route: String) {
            logger.log { "navigate $route" }
            navController?.navigate(route)
        }

        fun navigate(route: String, arg: String) = navigate(route + "/" + Uri.encode(arg))

        /** Records an event that leads nowhere. */
        fun track() {
            logger.log { "track" }
        }

        fun post(route: String, data: Any?) {
            posted[route] = data
            navigate(route)
        }

        /** What was last posted to the route, or null. */
        fun received(route: String): Any? = posted[route]

        fun onDownload() {
            EventTracker.getInstance().track("download", navController?.currentDestination?.route ?: "")
        }

        /** Goes back count steps, then runs onBack. */
        fun back(count: Int, onBack: () -> Unit) {
            repeat(count) { navController?.popBackStack() }
            onBack()
        }
    }
}
