/*
 * A BLE write callback that ends the sync in both outcomes: success and failure each send
 * DEVIICE_SYNC_DATA_END_EVENT with 0 to the activity.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

internal class SendDefaultWriteCallback(
    private val activity: DeviceRecordPMainActivity
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }

    override fun onWriteFailure(exception: BleException?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }
}
