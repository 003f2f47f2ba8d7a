/*
 * Tells whether Build.BRAND or Build.MANUFACTURER equals a brand's name, ignoring case.
 */
package app.device

import android.os.Build

object DeviceChecker {
    fun isBrand(brand: DeviceBrand): Boolean =
        Build.BRAND.equals(brand.name, ignoreCase = true) || Build.MANUFACTURER.equals(brand.name, ignoreCase = true)
}
