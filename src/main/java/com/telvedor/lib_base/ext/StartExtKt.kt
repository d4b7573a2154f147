/*
 * Provides a one-second click guard and ARouter navigation helpers that can finish the calling
 * activity.
 */
@file:JvmName("StartExtKt")

package com.telvedor.lib_base.ext

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.math.abs

/**
 * Shared by all views: a click on a different view resets the timer, so only repeats on the same
 * id are blocked.
 */
private var lastClickTime = 0L

private var lastClickId = 0

// 同一个 View 在 1 秒内再次点击时返回 false
fun isFastClick(v: View): Boolean {
    val id = v.id
    val time = System.currentTimeMillis()
    val timeD = time - lastClickTime
    // Example: same id at 5000 ms then 5600 ms gives 600, so it returns false and the stored time
    // is not updated; abs also treats a clock that moved backwards as inside the window.
    return if (abs(timeD) < 1000 && lastClickId == id) {
        false
    } else {
        lastClickTime = time
        lastClickId = id
        true
    }
}


/**
 * Starts the route, then finishes this activity unless isFinish is false.
 */
fun <T : Activity> Activity.navigateAndFinish(isFinish: Boolean = true, url: String) {
    ARouter.getInstance().build(url).navigation()
    if (isFinish) {
        finish()
    }
}

fun <T : Activity> Activity.navigateWithLeadAndFinish(
    isFinish: Boolean = true,
    url: String,
    isLead: Boolean = true
) {
    // The target receives the flag under the key "isLead".
    ARouter.getInstance().build(url).withBoolean("isLead", isLead).navigation()
    if (isFinish) {
        finish()
    }
}
