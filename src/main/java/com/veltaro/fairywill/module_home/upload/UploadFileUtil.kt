package com.veltaro.fairywill.module_home.upload

import android.app.ActivityManager
import android.content.Context
import com.veltaro.fairywill.module_home.service.DfuService
import no.nordicsemi.android.dfu.DfuServiceInitiator

/**
 * 是否有dfu服务,
 * @return Boolean true：启动了本程序的服务 ；false：本程序服务未被启动
 */
fun isDfuServiceRunning(context: Context): Boolean {
    // Scans every running service and matches this app's DfuService by class name.
    val mActivityManager = context.getSystemService("activity") as ActivityManager
    for (serviceInfo in mActivityManager.getRunningServices(Integer.MAX_VALUE)) {
        if (DfuService::class.java.name == serviceInfo.service.className) {
            return true
        }
    }
    return false
}

/**
 * 设备固件升级
 */
fun startDfuUpdate(context: Context, mac: String, name: String, fileName: String) {
    // An update already in progress is left alone, so a second call returns without starting
    // anything.
    if (isDfuServiceRunning(context)){
        return
    }else{
        // The value stays 12 either way, and receipt notifications are disabled below anyway.
        var packetsReceiptNotificationsValue = 12
        try {
            packetsReceiptNotificationsValue = "12".toInt()
        } catch (e: NumberFormatException) {
        }
        val starter = DfuServiceInitiator(mac)
            .setDeviceName(name)
            .setKeepBond(false)
            .setForceDfu(false)
            .setPacketsReceiptNotificationsEnabled(false)
            .setPacketsReceiptNotificationsValue(packetsReceiptNotificationsValue)
            .setPrepareDataObjectDelay(400L)
            .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)

        // The downloaded firmware package, by its name under the app's external files directory.
        starter.setZip(
            "${context.getExternalFilesDir(null)}/$fileName"
        )
        // Starting DfuService makes later calls see it as running until it stops.
        starter.start(context, DfuService::class.java)
    }
}
