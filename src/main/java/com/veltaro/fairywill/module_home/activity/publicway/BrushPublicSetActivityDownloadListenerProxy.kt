/*
 * Forwards each Aria download task event to the matching method of a BrushPublicSetActivity.
 * setListener must run before any event arrives, because activity is lateinit and reading it
 * earlier throws UninitializedPropertyAccessException.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/** DownloadListener 代理文件 */
class `BrushPublicSetActivity$$DownloadListenerProxy`: AptNormalTaskListener<DownloadTask>() {
    lateinit var activity:BrushPublicSetActivity

    override fun setListener(target: Any?) {
        // The cast throws ClassCastException if the target is not a BrushPublicSetActivity.
        this.activity = target as BrushPublicSetActivity
    }

    /**
     * onWait and onPre receive a non-null task, unlike the other callbacks.
     */
    override fun onWait(task: DownloadTask) {
        activity.onWait(task)
    }

    override fun onPre(task: DownloadTask) {
        activity.onPre(task)
    }

    override fun onTaskResume(task: DownloadTask?) {
        activity.taskResume(task)
    }

    override fun onTaskStart(task: DownloadTask?) {
        activity.taskStart(task)
    }

    override fun onTaskStop(task: DownloadTask?) {
        activity.taskStop(task)
    }

    override fun onTaskCancel(task: DownloadTask?) {
        activity.taskCancel(task)
    }

    /**
     * The exception is dropped; the activity receives only the task.
     */
    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        activity.taskFail(task)
    }

    override fun onTaskComplete(task: DownloadTask?) {
        activity.taskComplete(task)
    }

    override fun onTaskRunning(task: DownloadTask?) {
        activity.running(task)
    }

}
