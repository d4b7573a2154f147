/*
 * Turns fastble's per-packet write results for a sync command into three stages. With 3 packets
 * the calls are syncLoading, syncLoading, then syncSuccess on the third; a failed write calls
 * syncFailed.
 */
package com.telvedor.lib_base.ble

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

/**
 * 同步数据回调: the write callback of a history sync command (BleUtil.syncData), told as sync
 * stages: syncLoading for each packet but the last, syncSuccess when the last is written,
 * syncFailed when the write fails. The records themselves arrive later as N03 notifications.
 */
abstract class SyncDataCallBack : BleWriteCallback() {
    abstract fun syncLoading()
    abstract fun syncSuccess()
    abstract fun syncFailed()

    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        // current equals total only for the last packet, so syncSuccess fires once per command
        // that is fully written.
        if (current < total) syncLoading() else syncSuccess()
    }

    override fun onWriteFailure(exception: BleException?) = syncFailed()
}
