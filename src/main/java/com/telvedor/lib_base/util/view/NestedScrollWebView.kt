/*
 * Makes a WebView work as a nested-scrolling child. Each vertical drag is split between the
 * nested-scrolling parent and the page. onTouchEvent offers each move to the parent first, lets
 * the WebView scroll what remains, and then reports the leftover to the parent. The
 * NestedScrollingChild methods all forward to one lazily created helper. Between ACTION_DOWN and
 * ACTION_UP/CANCEL, lastY and nestedOffsetY carry state from one event to the next. The copied
 * event's location is shifted by however far the parent has moved the view, so the WebView sees
 * steady coordinates.
 */
package com.telvedor.lib_base.util.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.math.max

/**
 * 支持嵌套滑动的 WebView: vertical drags are offered to the nested-scrolling parent first (e.g.
 * a CoordinatorLayout collapsing its AppBarLayout), and what the page cannot scroll is passed on
 * after.
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild {

    // Created on first use: the WebView constructor may already call the nested-scrolling
    // methods, before this class's fields are set.
    private lateinit var helper: NestedScrollingChildHelper
    private val childHelper: NestedScrollingChildHelper
        get() {
            if (!::helper.isInitialized) helper = NestedScrollingChildHelper(this)
            return helper
        }
    /**
     * Reused for every move so no arrays are allocated per event; index 1 holds the vertical value
     * the helper writes back.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    /**
     * Last finger y in the view's own coordinates, corrected each time the parent moves the view.
     */
    private var lastY = 0
    /**
     * Total distance the parent has shifted this view during the current gesture; added to every
     * event so the WebView's coordinates stay continuous.
     */
    private var nestedOffsetY = 0

    init {
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A copy is edited and recycled at the end, so the caller's event is never offset.
        val event = MotionEvent.obtain(ev)
        val action = ev.actionMasked
        if (action == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        val eventY = ev.y.toInt()
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        val result: Boolean
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                result = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. For example, lastY 500 and eventY 480 give
                // deltaY 20; if the parent consumes 12, the page is left with 8.
                var deltaY = lastY - eventY
                // The parent takes its share first; the page gets the rest of the drag.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    event.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                // The view has moved by scrollOffset[1] inside the window, so lastY is stored in
                // the moved frame and the next delta counts only the finger's own motion.
                lastY = eventY - scrollOffset[1]
                val oldY = scrollY
                result = super.onTouchEvent(event)
                // Counts the page as stopping at scrollY 0. With oldY 5 and deltaY -20, consumedY
                // is max(0, -15) - 5 = -5, and the remaining -15 goes to the parent as unconsumed.
                val consumedY = max(0, oldY + deltaY) - oldY
                if (dispatchNestedScroll(0, consumedY, 0, deltaY - consumedY, scrollOffset)) {
                    event.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                result = super.onTouchEvent(event)
                // Ends the nested scroll after the WebView handles the release, so the parent
                // stops tracking this gesture.
                stopNestedScroll()
            }
            else -> result = super.onTouchEvent(event)
        }
        event.recycle()
        return result
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?,
    ): Boolean = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    /**
     * The fling methods only forward to the helper; onTouchEvent here does not call them.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)
}
