/*
 * Base for start-up steps. context reads TaskDispatcher's lateinit field, which throws until init
 * has run.
 */
package org.ixnorix.lib_net.starter.task

import android.content.Context
import org.ixnorix.lib_net.starter.TaskDispatcher

/**
 * One step of the app's start-up, run by [TaskDispatcher] or [org.ixnorix.lib_net.starter.DelayInitDispatcher].
 */
abstract class Task {
    /** The application context given to [TaskDispatcher.init]. */
    protected val context: Context get() = TaskDispatcher.context

    abstract fun run()
}
