/*
 * Adapts a Task to Runnable and calls it on the current thread.
 */
package org.ixnorix.lib_net.starter.task

/**
 * Runs one [Task] where a Runnable is wanted.
 */
class DispatchRunnable(private val task: Task) : Runnable {
    override fun run() {
        task.run()
    }
}
