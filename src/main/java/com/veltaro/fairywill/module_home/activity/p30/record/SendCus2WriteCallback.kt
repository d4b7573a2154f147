/*
 * A BLE write callback that tells the activity the data sync has ended, sending
 * DEVIICE_SYNC_DATA_END_EVENT with 0 whether the write succeeds or fails.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

internal class SendCus2WriteCallback(
    private val activity: DeviceRecordPMainActivity
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }

    override fun onWriteFailure(exception: BleException?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }
}
