/*
 * Calls doNext with the fragment's stored position, title and URL, then reloads the weekly report
 * list.
 */
package com.veltaro.fairywill.module_message.fragment

import android.os.Handler
import android.os.Looper

// 标记已读并刷新报告列表
suspend fun markReadAndRefresh(fragment: MessageLeftFragment): Boolean {
    fragment.doNext(fragment.clickedPosition, fragment.deviceTitle, fragment.reportUrl)
    // Returns whether the delayed reload was queued, not whether it ran.
    return Handler(Looper.getMainLooper()).postDelayed({
        fragment.getWeeklyReportList()
    }, 800)
}
