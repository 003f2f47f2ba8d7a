/*
 * Hands out the MainTab logger that AppTheme gives under the name LogUtil.
 */
package common

import com.lanmetec.component.AppTheme
import com.lanmetec.component.MainTab

object LogUtil {
    private val logger by AppTheme.logger("LogUtil")

    fun logger(): MainTab = logger
}
