/*
 * Ends a BLE write for BrushPublicSetActivity: failure and success alike send the same sync-end
 * event with value 0, so the event carries no outcome.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

internal class SendS2CusWriteCallback(
    private val activity: BrushPublicSetActivity,
) : BleWriteCallback() {
    override fun onWriteFailure(exception: BleException?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }

    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }
}
