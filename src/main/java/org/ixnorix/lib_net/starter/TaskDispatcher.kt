/*
 * Collects start-up tasks and runs them synchronously on the caller's thread. init must store the
 * context before any task that reads it runs.
 */
package org.ixnorix.lib_net.starter

import android.content.Context
import org.ixnorix.lib_net.starter.task.DispatchRunnable
import org.ixnorix.lib_net.starter.task.Task

/**
 * 启动任务分发器: runs the added tasks one after another, in the order added, when start() is
 * called.
 */
class TaskDispatcher private constructor() {

    private val tasks = mutableListOf<Task>()

    fun addTask(task: Task): TaskDispatcher {
        tasks.add(task)
        return this
    }

    fun start() {
        tasks.forEach { DispatchRunnable(it).run() }
        // Clearing after the run means a second start does nothing unless tasks are added again.
        tasks.clear()
    }

    companion object {
        lateinit var context: Context
            private set

        /** Must be called before any task is created. */
        fun init(context: Context) {
            // Keeps the application context when there is one, so no activity is held.
            this.context = context.applicationContext ?: context
        }

        fun createInstance(): TaskDispatcher = TaskDispatcher()
    }
}
