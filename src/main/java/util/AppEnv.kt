package util

import appinfo.AppInfo

object AppEnv {
    /** Whether this build holds the class, for parts that are present in some builds only. */
    fun hasClass(name: String): Boolean = runCatching { Class.forName(name) }.isSuccess

    fun isChannel(channel: Channel): Boolean = AppInfo.instance.channel().equals(channel.name, ignoreCase = true)
}
