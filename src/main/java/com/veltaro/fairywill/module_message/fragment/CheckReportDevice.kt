/*
 * Sets the report's isHas flag to whether dbViewModel finds a device under its formatted MAC
 * address.
 */
package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.ble.formatMac
import com.veltaro.fairywill.module_message.action.entity.ReportWeekDataDto

internal suspend fun MessageLeftFragment.checkReportDevice(item: ReportWeekDataDto) {
    item.isHas = dbViewModel.getDevice(formatMac(item.deviceMac)) != null
}
