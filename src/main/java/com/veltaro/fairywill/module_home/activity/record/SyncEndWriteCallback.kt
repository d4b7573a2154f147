/*
 * Tells the activity a sync has ended once a BLE write finishes. It sends the end event with 0 on
 * both success and failure.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

class SyncEndWriteCallback(
    private val activity: DeviceRecordMainActivity
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }

    /**
     * Failure takes exactly the same path as success.
     */
    override fun onWriteFailure(exception: BleException?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }
}
