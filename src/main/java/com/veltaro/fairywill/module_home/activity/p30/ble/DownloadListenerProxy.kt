/*
 * setListener must be called with the activity before any task event arrives, because activity is
 * lateinit and each override dereferences it; an earlier event throws
 * UninitializedPropertyAccessException.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Forwards Aria download callbacks to the activity.
class `BrushSettingPActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    lateinit var activity: BrushSettingPActivity

    override fun setListener(listener: Any?) {
        // A listener that is not a BrushSettingPActivity throws ClassCastException here.
        activity = listener as BrushSettingPActivity
    }

    override fun onPre(task: DownloadTask) = activity.run { onPre(task) }
    override fun onWait(task: DownloadTask) = activity.run { onWait(task) }
    /**
     * From here on, the activity method names drop the on prefix, for example onTaskRunning goes
     * to running.
     */
    override fun onTaskCancel(task: DownloadTask) = activity.run { taskCancel(task) }
    override fun onTaskFail(task: DownloadTask, e: java.lang.Exception) = activity.run { taskFail(task, e) }
    override fun onTaskComplete(task: DownloadTask) = activity.run { taskComplete(task) }
    override fun onTaskResume(task: DownloadTask) = activity.run { taskResume(task) }
    override fun onTaskRunning(task: DownloadTask) = activity.run { running(task) }
    override fun onTaskStart(task: DownloadTask) = activity.run { taskStart(task) }
    override fun onTaskStop(task: DownloadTask) = activity.run { taskStop(task) }
}
