/*
 * Scans AppManager's activity stack for any activity whose local class name contains the given
 * text.
 */
package com.telvedor.lib_base.util

import android.app.Activity

/**
 * Activity 扩展
 */

/**
 * 是否存在某个activity
 */
fun isExistActivity(clazz: String):Boolean{
    val iterator = AppManager.activityStack.iterator()
    while (iterator.hasNext()) {
        val it: Activity = iterator.next()
        if (it.localClassName.contains(clazz)) return true
    }
    return false
}
