package com.telvedor.lib_base.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 软键盘显示/隐藏监听
 *
 * Watches the content view's visible frame on every layout pass; a loss of more than a quarter
 * of the root height counts as the keyboard showing.
 */
class KeyboardStateObserver private constructor(activity: Activity) {

    interface OnKeyboardVisibilityListener {
        fun onKeyboardShow()
        fun onKeyboardHide()
    }

    private val mChildOfContent: View?
    private var usableHeightPrevious = 0
    private var listener: OnKeyboardVisibilityListener? = null

    init {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        mChildOfContent = content?.getChildAt(0)
        mChildOfContent?.viewTreeObserver?.addOnGlobalLayoutListener { possiblyChanged() }
    }

    fun setKeyboardVisibilityListener(listener: OnKeyboardVisibilityListener?) {
        this.listener = listener
    }

    private fun possiblyChanged() {
        val child = mChildOfContent ?: return
        val usableHeightNow = computeUsableHeight(child)
        if (usableHeightNow != usableHeightPrevious) {
            val total = child.rootView.height
            val heightDifference = total - usableHeightNow
            if (heightDifference > total / 4) {
                listener?.onKeyboardShow()
            } else {
                listener?.onKeyboardHide()
            }
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(view: View): Int {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    companion object {
        @JvmStatic
        fun getKeyboardStateObserver(activity: Activity): KeyboardStateObserver = KeyboardStateObserver(activity)
    }
}
