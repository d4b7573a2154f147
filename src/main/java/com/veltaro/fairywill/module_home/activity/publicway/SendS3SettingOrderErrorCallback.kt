/*
 * Function-typed BLE error callback; invoke forwards to onSyncDataEnd, which ignores the exception
 * and sends the activity's sync-end event with 0.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.clj.fastble.exception.BleException

internal class SendS3SettingOrderErrorCallback (
    private val activity: BrushPublicSetActivity,
) : (BleException?) -> Unit {
    override fun invoke(p1: BleException?) {
        onSyncDataEnd(p1)
    }

    fun onSyncDataEnd(exception: BleException?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }

}
