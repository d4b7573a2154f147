/*
 * A BLE write callback that tells the activity a sync has ended, sending the same event with 0
 * however the write turns out.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

class DefaultSendWriteCallback(
    private val activity: DeviceRecordMainActivity
) : BleWriteCallback() {
    /**
     * Failure sends the same event as success, so the two cannot be told apart.
     */
    override fun onWriteFailure(exception: BleException?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }

    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }

}
