/*
 * Reports whether GPS or network location is enabled; when no LocationManager comes back, the
 * answer is false rather than an exception.
 */
package com.telvedor.lib_base.ext

import android.content.Context
import android.location.LocationManager

/**
 * 定位服务是否打开: GPS or network location is on (BLE scans need one of them).
 */
fun Context.isOPen(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
