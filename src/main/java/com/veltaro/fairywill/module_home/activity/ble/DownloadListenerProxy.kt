/*
 * Forwards each download task event from the Aria scheduler to the matching handler on the brush
 * settings activity. The scheduler must call setListener with the activity before any event
 * arrives, because every callback reads the lateinit activity field.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * 下载监听代理
 **/
internal class `BrushSettingActivity$$DownloadListenerProxy`(): AptNormalTaskListener<DownloadTask>() {
    /**
     * Set only through setListener. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: BrushSettingActivity
    override fun onPre(task: DownloadTask) {
        activity.onPre(task)
    }

    override fun onTaskCancel(task: DownloadTask) {
        activity.taskCancel(task)
    }

    override fun onTaskComplete(task: DownloadTask) {
        activity.taskComplete(task)
    }

    override fun onTaskFail(task: DownloadTask, e: Exception) {
        activity.taskFail(task, e)
    }

    override fun onTaskResume(task: DownloadTask) {
        activity.taskResume(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        activity.running(task)
    }

    override fun onTaskStart(task: DownloadTask) {
        activity.taskStart(task)
    }

    override fun onTaskStop(task: DownloadTask) {
        activity.taskStop(task)
    }

    override fun onWait(task: DownloadTask) {
        activity.onWait(task)
    }

    /**
     * Casts the given object. Anything other than a BrushSettingActivity, including null, throws
     * here.
     */
    override fun setListener(obj: Any?) {
        activity = obj as BrushSettingActivity
    }
}
