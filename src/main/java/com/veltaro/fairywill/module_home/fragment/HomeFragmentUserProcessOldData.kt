/*
 * Stamps each stored device's settings and reports with the logged-in account id, syncs and
 * rebinds the device, then reloads devices and hides the loading popup. Devices are handled one at
 * a time, and each device is bound only after its four jobs in the given scope finish.
 */
package com.veltaro.fairywill.module_home.fragment

import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.ext.dismissLoadingPopup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.config.Settings

private suspend fun HomeFragment.userProcessOldData(
        scope: CoroutineScope,
        deviceList: Ref.ObjectRef<List<DeviceDto>>
) {
    // Devices are processed in list order; an empty list goes straight to the delay, reload and
    // popup dismissal.
    for (mDevice in deviceList.element) {
        // The four updates run concurrently; all of them finish before the device is bound again
        val syncJob = scope.async {
            syncDevice(mDevice, this@userProcessOldData)
        }
        val settingsJob = scope.async {
            val settings = homeDbViewModelOf.queryUserSettingsByMac(mDevice.mac)
            settings.forEach {
                it.accountId = Settings.Account.loginAccountId2()
                homeDbViewModelOf.updateUserSetting(it)
            }
        }
        val remindsJob = scope.async {
            val reminds = homeDbViewModelOf.queryRemindsByMac(mDevice.mac)
            reminds.forEach {
                it.accountId = Settings.Account.loginAccountId2()
                homeDbViewModelOf.removeReportsByMac(mDevice.mac)
            }
        }
        val reportsJob = scope.async {
            val reports = homeDbViewModelOf.queryReportsByMac(mDevice.mac)
            reports.forEach {
                it.accountId = Settings.Account.loginAccountId2()
                homeDbViewModelOf.saveReport(it)
            }
        }
        // A failed job's exception is rethrown here, ending this function before binding,
        // reloading or dismissing the popup.
        syncJob.await()
        settingsJob.await()
        remindsJob.await()
        reportsJob.await()

        callBindBleDevice(mDevice)
    }
    delay(200)
    callLoadDevices()

    dismissLoadingPopup()
}
