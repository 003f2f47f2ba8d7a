/*
 * A single process-wide flag, which only setHuawei can change.
 */
package util

object AppFlags {
    var isHuawei = false
        private set

    fun setHuawei(value: Boolean) {
        isHuawei = value
    }
}
