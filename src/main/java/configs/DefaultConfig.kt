package configs

import appinfo.AppInfo
import com.lanmetec.component.ConfigProvider

/** Everything on; ad ids are looked up with the install channel as their key suffix. */
class DefaultConfig : ConfigProvider {
    override fun isEnabled(): Boolean = true
    override fun suffix(): String = AppInfo.instance.channel()
}
