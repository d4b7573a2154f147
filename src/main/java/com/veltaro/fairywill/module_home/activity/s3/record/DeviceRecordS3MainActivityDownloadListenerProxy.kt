/*
 * Relays each Aria download lifecycle callback for a DownloadTask to the matching handler on a
 * DeviceRecordS3MainActivity, passing the task along unchanged. setListener must run before any
 * callback, since it assigns the lateinit activity that every override dereferences.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Forwards Aria download task callbacks to DeviceRecordS3MainActivity
class `DeviceRecordS3MainActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
  /**
   * Unset until setListener runs; a callback arriving earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var activity: DeviceRecordS3MainActivity

  override fun onPre(task: DownloadTask) {
    activity.onPre(task)
  }

  override fun onTaskCancel(task: DownloadTask) {
    activity.taskCancel(task)
  }

  override fun onTaskComplete(task: DownloadTask) {
    activity.taskComplete(task)
  }

  /**
   * The failure exception is handed on together with the task.
   */
  override fun onTaskFail(task: DownloadTask, e: java.lang.Exception) {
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

  override fun setListener(obj: Any) {
    // Throws ClassCastException when given anything other than that activity.
    this.activity = obj as DeviceRecordS3MainActivity
  }
}
