/*
 * Entry points that launch coroutines in an RxLifeScope for ChildGameActivity's sync, upload,
 * settings, device-info and unbind events. Each one hands its work to a suspend function or an
 * activity method. Unbinding first waits for the backend's LiveData answer and only then clears
 * local data.
 */
package com.ps.games.fairywill

import com.rxlife.coroutine.RxLifeScope
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.ext.showErrorToast
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto

/** 同步结束: the brush's records go to the game, are trimmed per day and uploaded. */
internal fun RxLifeScope.launchSyncDataEnd(response: SyncDataModule, activity: ChildGameActivity) =
    launch { syncBrushResults(response, activity) }

/** 上传成功: the uploaded records are marked as reminded. */
internal fun RxLifeScope.launchSetSyncData(dailyData: MutableList<SynceDataDto.DailyData>, activity: ChildGameActivity) =
    launch { syncDailyData(activity, dailyData) }

/** 设置变更: stored, and pushed to the brush when it is connected. */
internal fun RxLifeScope.launchUpdateSetting(activity: ChildGameActivity) =
    launch { activity.updateSettingAndSync() }

/** 设备信息已保存: the local device row takes the new name and head, and the device list refreshes. */
internal fun RxLifeScope.launchFetchDeviceInfo(activity: ChildGameActivity) =
    launch { deleteDeviceAndNotify(activity) }

/** 解绑: the backend drops the binding, then the device's local data goes. */
internal fun RxLifeScope.launchUnBind(activity: ChildGameActivity) =
    launch {
        // The view model's LiveData is observed with the activity as lifecycle owner, so the
        // answer is delivered only while the activity is active.
        activity.mHomeViewModel.unbindDevice(activity.deviceDto.bindingIdValue).observe(activity) { model ->
            if (model != null && model.code == 200) {
                // Only a non-null answer with code 200 leads to the local unbind. It runs in a new
                // coroutine because the observer callback itself cannot suspend.
                launch { activity.unbindDevice() }
            } else {
                // A failed answer shows its message as a toast. A null answer or a null message
                // shows nothing, and local data is kept.
                model?.message?.showErrorToast(activity)
            }
        }
    }
