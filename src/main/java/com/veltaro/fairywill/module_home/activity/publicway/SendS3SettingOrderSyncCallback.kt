/*
 * Function-typed write-progress callback; invoke forwards all three arguments to onSyncDataEnd,
 * which ignores them and sends the sync-end event with 0.
 */
package com.veltaro.fairywill.module_home.activity.publicway

internal class SendS3SettingOrderSyncCallback(
    private val activity: BrushPublicSetActivity,
) : (Int, Int, ByteArray?) -> Unit {

    override fun invoke(p1: Int, p2: Int, p3: ByteArray?) {
        onSyncDataEnd(p1, p2, p3)
    }

    fun onSyncDataEnd(current: Int, total: Int, justWrite: ByteArray?) {
        activity.sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
    }
}
