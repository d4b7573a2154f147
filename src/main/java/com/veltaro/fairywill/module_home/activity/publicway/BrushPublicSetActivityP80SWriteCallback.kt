/*
 * Ends a BLE write by sending DEVIICE_SYNC_DATA_END_EVENT with 0 to the activity, on success and
 * on failure alike, so both outcomes take the same path.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

/** 发送数据 蓝牙设备回执 */
class BrushPublicSetActivityP80SWriteCallback(private val activity: BrushPublicSetActivity): BleWriteCallback(){
    override fun onWriteSuccess(
        current: Int,
        total: Int,
        justWrite: ByteArray?
    ) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }

    override fun onWriteFailure(exception: BleException?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }
}
