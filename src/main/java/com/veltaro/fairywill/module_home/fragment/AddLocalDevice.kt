/*
 * Turns a server HomeDeviceDto into a local DeviceDto row and a user-settings row for the
 * signed-in account. It parses the picture field, saves the device, sends an update event, then
 * saves settings filled from the same device.
 */
package com.veltaro.fairywill.module_home.fragment

import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.action.entity.HomeDeviceDto
import org.ixnorix.lib_net.config.Settings

internal suspend fun HomeFragment.addLocalDevice(device: HomeDeviceDto) {
    // A one-character devicePic is read as a number: "2" with a K7S model gives pic 2 and t
    // "K7S-03". Any other value must look like "S2-03", giving 3 and the string itself; without a
    // hyphen or number it throws.
    val (pic, t) = if (device.devicePic.length == 1) {
        device.devicePic.toInt() to device.deviceModel.run {
            when {
                contains(ConstantUtil.k7sModel) -> "K7S"
                contains(ConstantUtil.p30Model) || contains(ConstantUtil.s2Model) -> "S2"
                contains(ConstantUtil.s3Model) -> "S3"
                else -> "P80S"
            }
        } + "-0${device.devicePic.toInt() + 1}"

    } else {
        device.devicePic.split("-").run { get(1).toInt() to device.devicePic }

    }
    val deviceDto = DeviceDto(
        null,
        device.deviceName,
        formatMac(device.deviceMac),
        device.deviceName,
        pic,
        DateUtil.changeDateLocal2(device.brushStartUsageTime.toLong() * 1000),
        UserSettings.Account.clientNumber,
        t,
        device.rid,
        device.deviceModel,
        device.identifyCode,
        "",
        Settings.Account.loginAccountId2,
        device.brushStartUsageTime.toLong()
    )

//添加数据库
    homeDbViewModel.saveDevice(deviceDto)
    // The event goes out after the device row is saved but before its settings row is written.
    sendEvent("MESSAGE_REPORT_UPDATE_MSG", true)
    createUserSetting(formatMac(device.deviceMac)).fillSettings(device).let { settings ->
        //添加数据库
        homeDbViewModel.saveUserSetting(settings)
    }
}
