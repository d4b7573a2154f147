/*
 * A ViewPager that ignores touch while isScrollable is false. Both touch hooks return false, so no
 * swipe reaches ViewPager's drag handling. Code can still change the page.
 */
package com.telvedor.lib_base.util.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 禁止手势滑动的 ViewPager: pages change only through currentItem / setCurrentItem, unless
 * [isScrollable] is turned on.
 */
class NoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    var isScrollable = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = isScrollable && super.onTouchEvent(ev)

    /**
     * Interception is blocked as well, so while scrolling is off the child pages keep every touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isScrollable && super.onInterceptTouchEvent(ev)
}
