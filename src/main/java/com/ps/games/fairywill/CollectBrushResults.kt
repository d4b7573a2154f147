/*
 * Saves every report in the response, in its order, appending each result to brushList.
 */
package com.ps.games.fairywill

import com.telvedor.lib_base.entity.SyncDataModule

internal suspend fun collectBrushResults(
    response: SyncDataModule,
    activity: ChildGameActivity,
    brushList: MutableList<BrushResultDataEntity>
) {
    for (report in response.reportModel) {
        saveBrushResult(report, activity, brushList)
    }
}
