/*
 * Runs blocks only in debuggable builds and hands out a logger named DebugTrace.
 */
package core

import android.content.pm.ApplicationInfo
import com.lanmetec.component.AppTheme
import com.lanmetec.component.MainTab

object DebugTrace {
    private val logger by AppTheme.logger("DebugTrace")

    fun logger(): MainTab = logger

    /** Runs the block in debuggable builds only. */
    fun trace(block: () -> Unit) {
        // Tests the FLAG_DEBUGGABLE bit in the running app's flags.
        if (AppContext.get().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) block()
    }
}
