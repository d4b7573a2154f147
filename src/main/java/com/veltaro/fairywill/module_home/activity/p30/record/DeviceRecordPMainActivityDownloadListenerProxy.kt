/*
 * Forwards Aria download task events to a DeviceRecordPMainActivity, one activity method per
 * event. setListener must run before any callback, because every callback reads the lateinit
 * activity field and would throw if it were unset. The start, resume, cancel, stop, fail, complete
 * and running events go to methods with different names, such as taskStart and running.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class `DeviceRecordPMainActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
  lateinit var activity: DeviceRecordPMainActivity

  override fun setListener(target: Any?) {
    // A target that is not a DeviceRecordPMainActivity makes this cast throw.
    activity = target as DeviceRecordPMainActivity
  }

  override fun onWait(task: DownloadTask) {
    activity.onWait(task)
  }

  override fun onPre(task: DownloadTask) {
    activity.onPre(task)
  }

  override fun onTaskStart(task: DownloadTask) {
    activity.taskStart(task)
  }

  override fun onTaskResume(task: DownloadTask) {
    activity.taskResume(task)
  }

  override fun onTaskCancel(task: DownloadTask) {
    activity.taskCancel(task)
  }

  override fun onTaskStop(task: DownloadTask) {
    activity.taskStop(task)
  }

  override fun onTaskFail(task: DownloadTask, e: Exception?) {
    activity.taskFail(task, e)
  }

  override fun onTaskComplete(task: DownloadTask) {
    activity.taskComplete(task)
  }

  override fun onTaskRunning(task: DownloadTask) {
    activity.running(task)
  }
}
