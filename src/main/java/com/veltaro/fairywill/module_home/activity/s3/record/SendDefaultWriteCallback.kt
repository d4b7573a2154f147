/*
 * Bluetooth write callback that sends the sync-end event to the activity whether the write
 * succeeds or fails, so the sync flow finishes either way.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

class SendDefaultWriteCallback(
    private val activity: DeviceRecordS3MainActivity
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }

    override fun onWriteFailure(exception: BleException?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }
}
