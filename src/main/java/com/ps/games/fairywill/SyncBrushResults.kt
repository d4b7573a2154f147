/*
 * Builds brush results from a synced response, sends them to Unity as JSON, then trims and uploads
 * reports day by day. Unity always gets a SetBrushResult message, empty when there are no results.
 */
package com.ps.games.fairywill

import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.entity.SyncDataModule
import com.unity3d.player.UnityPlayer

internal suspend fun syncBrushResults(response: SyncDataModule, activity: ChildGameActivity) {
    val brushList = mutableListOf<BrushResultDataEntity>()
    collectBrushResults(response, activity, brushList)
    if (brushList.size > 0){
        var jsonString = GsonUtils.toJson(brushList)
        UnityPlayer.UnitySendMessage("[Platform]", "SetBrushResult", jsonString)
    }else{
        UnityPlayer.UnitySendMessage("[Platform]", "SetBrushResult", "")
    }
    // With nothing synced, Unity is told the sync finished and the per-day pass is skipped.
    if (response.size == 0) {
        UnityBleUtil.loadSync(1)
        return
    }
    // Days run in order; only the last one uploads.
    for (i in response.daList2.indices) {
        syncDayReports(activity, response, i)
    }
}
