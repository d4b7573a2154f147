/*
 * Forwards each download lifecycle callback from the Aria scheduler to the matching method on a
 * DeviceRecordMainActivity, passing the same task and exception. The target activity is set only
 * through setListener. Because activity is lateinit, any callback that arrives before setListener
 * throws UninitializedPropertyAccessException.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * DESCRIPTION: APT生成的DownloadTask代理类
 * */
class `DeviceRecordMainActivity$$DownloadListenerProxy`: AptNormalTaskListener<DownloadTask>() {

    lateinit var activity: DeviceRecordMainActivity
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
        // Progress callbacks go to the activity's running method, whose name does not follow the
        // taskXxx pattern of the others.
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

    override fun setListener(o: Any) {
        // The cast fails for any listener object other than DeviceRecordMainActivity.
        this.activity = o as DeviceRecordMainActivity
    }
}
