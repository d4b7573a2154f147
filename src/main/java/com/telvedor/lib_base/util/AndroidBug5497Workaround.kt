/*
 * Resizes an activity's content view to the visible window area, so the layout shrinks when the
 * soft keyboard covers part of the screen. assistActivity builds an instance whose init registers
 * a global-layout listener on the first child of the content frame. Each layout pass compares the
 * visible bottom with the last seen value and resizes only when it changes.
 */
package com.telvedor.lib_base.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.widget.FrameLayout

/**
 * 软键盘抖动问题解决方案
 */

class AndroidBug5497Workaround private constructor(activity: Activity) {
    private val mChildOfContent: View
    private var usableHeightPrevious = 0
    private val frameLayoutParams: FrameLayout.LayoutParams

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val heightDifference = mChildOfContent.rootView.height - usableHeightNow
            // A drop of more than a quarter of the root height counts as the keyboard showing;
            // e.g. root 2000 and visible bottom 1200 give a difference of 800, which exceeds 500.
            if (heightDifference > mChildOfContent.rootView.height / 4) {
                // keyboard probably just became visible
                frameLayoutParams.height = mChildOfContent.rootView.height - heightDifference
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = computeUsableHeight()
            }
            mChildOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }

    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }

    init {
        val content = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener {
            possiblyResizeChildOfContent()
        }
        frameLayoutParams = mChildOfContent.layoutParams as FrameLayout.LayoutParams
    }
}
