/*
 * Fills in a device record whose accountKey is empty with the current login account id and fixed
 * model, identity, type-name and picture values, then saves it through the fragment's database
 * view model.
 */
package com.veltaro.fairywill.module_home.fragment

import com.telvedor.lib_base.db.DeviceDto
import org.ixnorix.lib_net.config.Settings

/** 旧数据处理：accountKey 为空时补全设备信息并保存。 */
internal class AlunchAction(
    private val device: DeviceDto,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        // A record with a non-empty accountKey is left unchanged and nothing is written.
        if (device.accountKey.length == 0) {
            device.accountId = Settings.Account.loginAccountId2
            device.deviceModule = "P80S"
            device.deviceIdentify = "P80S"
            device.deviceTypeName = "电动牙刷"
            device.devicePic = "P80S-01"
            fragment.homeDbViewModelOf().updateDevice(device)
        }
    }
}
