/*
 * Forwards Aria download-task callbacks to a ChildGameActivity. setListener must run before any
 * callback, because obj is lateinit and reading it earlier throws. Each callback unwraps the task
 * with !! and calls the activity method of matching meaning, some under a different name.
 */
package com.ps.games.fairywill

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria finds this proxy by its class name, so the name must stay as it is.
class `ChildGameActivity$$DownloadListenerProxy`: AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: com.ps.games.fairywill.ChildGameActivity

    override fun setListener(`object`: Any?) {
        // The cast throws ClassCastException for any other listener object.
        obj = `object` as com.ps.games.fairywill.ChildGameActivity
    }

    override fun onPre(task: DownloadTask?) {
        // A null task throws here rather than reaching the activity.
        obj.onPre(task!!)
    }

    override fun onWait(task: DownloadTask?) {
        obj.onWait(task!!)
    }

    override fun onTaskStart(task: DownloadTask?) {
        obj.taskStart(task!!)
    }

    override fun onTaskResume(task: DownloadTask?) {
        obj.taskResume(task!!)
    }

    override fun onTaskRunning(task: DownloadTask?) {
        obj.running(task!!)
    }

    override fun onTaskStop(task: DownloadTask?) {
        obj.taskStop(task!!)
    }

    override fun onTaskFail(task: DownloadTask?, e: java.lang.Exception?) {
        obj.taskFail(task!!, e)
    }

    override fun onTaskCancel(task: DownloadTask?) {
        obj.taskCancel(task!!)
    }

    override fun onTaskComplete(task: DownloadTask?) {
        obj.taskComplete(task!!)
    }
}
