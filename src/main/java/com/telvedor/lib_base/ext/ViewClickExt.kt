/*
 * There are two debounce schemes here. clickNoRepeat keeps one last-accepted time per view in a
 * weak map, so each view throttles on its own and views that are gone are not held. doubleClick
 * keeps a single time shared by every caller in the app. Times come from elapsedRealtime, so
 * changing the wall clock neither opens nor closes a window. All the alias names forward to
 * clickNoRepeat unchanged.
 */
package com.telvedor.lib_base.ext

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * 防重复点击: clicks on one view closer together than this count as one.
 */
const val CLICK_INTERVAL = 500L

/**
 * An entry disappears once its view is no longer reachable elsewhere, so this map does not keep
 * the views of finished screens alive.
 */
private val lastClickTimes = WeakHashMap<View, Long>()

/**
 * 0 means no call yet, so the very first doubleClick call always returns false.
 */
private var lastGuardTime = 0L

/**
 * Runs [action] on a click, unless this view was clicked less than [interval] ms before.
 */
fun <T : View> T.clickNoRepeat(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[this]
        // Rejected taps do not update the stored time: with interval 500, taps at 0, 300, 600 and
        // 900 ms fire at 0 and 600 only.
        if (last == null || now - last >= interval) {
            lastClickTimes[this] = now
            action(this)
        }
    }
}

/**
 * True when it was called less than [interval] ms before, i.e. a repeated tap that the caller
 * should ignore.
 */
fun doubleClick(interval: Long = CLICK_INTERVAL): Boolean {
    val now = SystemClock.elapsedRealtime()
    // One window covers all callers, so a tap on a second button within 500 ms of a guarded tap on
    // the first is also reported as repeated.
    val repeated = lastGuardTime != 0L && now - lastGuardTime < interval
    if (!repeated) {
        lastGuardTime = now
    }
    return repeated
}

/**
 * This shares lastGuardTime with doubleClick, so each accepted call here also starts the window
 * that doubleClick callers see.
 */
fun isNavigationBlocked(): Boolean = doubleClick()

// The same debounced click under the names the screens call it by.
fun <T : View> T.singleClick(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.clickWithInterval(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.clickDebounced(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.click(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.clickWithDebounce(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.doClick(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.setSafeClickListener(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.onDebounceClick(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.onDebouncedClick(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.clickWithDelay(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.onThrottleClick(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.throttleClick(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.clickWithTrigger(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.setOnClickListDelay(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.setOnDebouncedClick(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.setOnSingleClick(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
fun <T : View> T.clickThrottle(interval: Long = CLICK_INTERVAL, action: (view: T) -> Unit) = clickNoRepeat(interval, action)
