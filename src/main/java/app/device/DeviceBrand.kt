/*
 * Device brands, matched by DeviceChecker on constant name, ignoring case.
 */
package app.device

enum class DeviceBrand {
    HUAWEI,
    VIVO,
}
