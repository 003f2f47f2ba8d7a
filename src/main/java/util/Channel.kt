/*
 * The channels that AppEnv.isChannel compares, ignoring case, with the app's channel.
 */
package util

enum class Channel {
    HUAWEI,
}
