/*
 * Forwards the two switches to the ConfigProvider that AppTheme supplies.
 */
package config

import com.lanmetec.component.AppTheme

object AppConfig {
    private val provider by AppTheme.config()

    fun isEnabled(): Boolean = provider.isEnabled()
    fun suffix(): String = provider.suffix()
}
