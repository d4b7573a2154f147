/*
 * Keeps the open activities in one shared stack, which currentActivity reads and clearAllNotOne
 * uses to finish all screens but those of one class.
 */
package com.telvedor.lib_base.util

import android.app.Activity
import java.util.Stack

/**
 * 页面栈: the open activities, the newest on top. Base screens add themselves in onCreate and
 * remove themselves in onDestroy.
 */
object AppManager {

    val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /** The newest activity; throws when none is open. */
    fun currentActivity(): Activity = activityStack.lastElement()

    /** Finishes every activity except those of class [cls]. */
    fun clearAllNotOne(cls: Class<*>?) {
        // filter copies the matches into a new list, so removing from the stack inside forEach
        // does not disturb the iteration; a null cls finishes every activity.
        activityStack.filter { it.javaClass != cls }.forEach {
            it.finish()
            activityStack.remove(it)
        }
    }
}
