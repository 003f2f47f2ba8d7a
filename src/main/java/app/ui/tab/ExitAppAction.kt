/*
 * Action finishing the held activity on call; null makes it a no-op.
 */
package app.ui.tab

import android.app.Activity

//For exit app
class ExitAppAction(
        private val activity: Activity?
    ) : () -> Unit {
        override operator fun invoke() {
            activity?.finish()
        }

    }
