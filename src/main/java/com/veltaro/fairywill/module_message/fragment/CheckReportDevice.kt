package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.ble.formatMac
import com.veltaro.fairywill.module_message.action.entity.ReportWeekDataDto

private suspend fun MessageLeftFragment.checkReportDevice(item: ReportWeekDataDto) {
    // has is true only when a device with the formatted MAC is stored locally.
    item.has = dbViewModel.getDevice(item.deviceMac.formatMac()) != null
}
