/*
 * Brings the local device table in line with the server list homeDevices for the logged-in
 * account. A first pass deletes local rows that have no matching server device. It is awaited, so
 * it finishes before the second pass inserts unknown server devices through addLocalDevice, or
 * refreshes matched rows and their user settings. An empty server list instead runs the five clear
 * calls on homeDbViewModel.
 */
package com.veltaro.fairywill.module_home.fragment

import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.util.DateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.ixnorix.lib_net.config.Settings

internal suspend fun HomeFragment.diffDeviceListMain(scope: CoroutineScope) {
    if (homeDevices.isNotEmpty()) {
        // remove local devices of this account that are no longer in the home device list
        scope.async {
            // A local device is kept if some server device of the current account has a mac
            // contained in the formatted local mac.
            devices.forEach { device ->
                homeDevices.filter {
                    formatMac(device.mac).contains(it.deviceMac) && it.accountId == Settings.Account.loginAccountId2
                }.let { list ->
                    if (list.isEmpty()) {
                        // Rows without a primaryKey cannot be deleted by id, so they are skipped.
                        device.primaryKey?.let { id -> homeDbViewModel.deleteUserById(id) }
                    }
                }
            }
        }.await()
// local devices that match a home device are updated
        homeDevices.forEach { device ->
            devices.filter {
                // Matching runs the other way here: the formatted server mac must contain the
                // local mac, and the row's accountKey must equal the current account.
                formatMac(device.deviceMac).contains(it.mac) && it.accountKey == Settings.Account.loginAccountId2
            }
                .let { list ->
                    // not in the local database yet: save it into the local database
                    if (list.isEmpty()) addLocalDevice(device) else {
                        // Only the first matching row is updated; any further duplicates are left
                        // as they are.
                        list[0].run {
                            bindingId = device.rid
                            deviceIdentify = device.identifyCode
                            deviceModule = device.deviceModel
                            deviceNickname = device.deviceName
                            // Same parsing as addLocalDevice, except the suffix uses the digit
                            // unchanged: "2" with an S3 model gives t "S3-02" here, while
                            // addLocalDevice stores "S3-03".
                            val (pic, t) = if (device.devicePic.length == 1) {
                                device.devicePic.toInt() to device.deviceModel.run {
                                    when {
                                        contains(ConstantUtil.k7sModel) -> "K7S"
                                        contains(ConstantUtil.p30Model) || contains(ConstantUtil.s2Model) -> "S2"
                                        contains(ConstantUtil.s3Model) -> "S3"
                                        else -> "P80S"
                                    }
                                } + "-0${device.devicePic.toInt()}"
                            } else {
                                device.devicePic.split("-").run { get(1).toInt() to device.devicePic }

                            }
                            brushStartUsageTime = device.brushStartUsageTime.toLong()
                            devicePic = t
                            deviceType = pic

                            deviceDayHead =
                                DateUtil.changeDateLocal2(device.brushStartUsageTime.toLong() * 1000)
                            // The row is written only after every field, including the derived
                            // picture values, has been assigned.
                            homeDbViewModel.updateDevice(this)
                            //update settings
                            homeDbViewModel.queryUserSetting(formatMac(device.deviceMac))
                                .let { userSettings ->
                                    if (userSettings == null) {
                                        //add
                                        createUserSetting(formatMac(device.deviceMac)).fillSettings(
                                            device
                                        ).let { settings ->
                                            //添加数据库
                                            homeDbViewModel.saveUserSetting(settings)
                                        }
                                    } else {
                                        // Existing settings are refilled from the server device
                                        // and updated in place instead of being recreated.
                                        userSettings.fillSettings(device).let {
                                            homeDbViewModel.updateUserSetting(it)
                                        }
                                    }
                                }
                        }


                    }
                }
        }
    }else{
        homeDbViewModel.clearAllReminds()
        homeDbViewModel.clearAllSettings()
        homeDbViewModel.clearAllDeviceData()
        homeDbViewModel.clearAllWeekRecords()
        homeDbViewModel.clearAllRecords()
    }
}
