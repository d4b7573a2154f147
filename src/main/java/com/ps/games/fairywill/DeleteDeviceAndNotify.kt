/*
 * Persists the activity's device when one is set, then signals deletion.
 */
package com.ps.games.fairywill

internal suspend fun deleteDeviceAndNotify(activity: ChildGameActivity) {
    activity.deviceDto?.let { device ->
        activity.mViewModel.updateDevice(device)
    }
    activity.sendData("DEVIICE_DEL_EVENT1", "")
}
