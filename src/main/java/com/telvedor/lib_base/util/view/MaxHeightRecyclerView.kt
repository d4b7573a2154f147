/*
 * Caps the height this RecyclerView measures to by rewriting its height spec before the normal
 * measure, so short content sizes the view and longer content scrolls.
 */
package com.telvedor.lib_base.util.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 限制最大高度的 RecyclerView: grows with its items up to [maxHeight] px and scrolls beyond.
 * [maxHeight] comes from android:maxHeight; 0 means no limit.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0
        set(value) {
            field = value
            // A new cap only applies at the next measure pass.
            requestLayout()
        }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
            maxHeight = a.getDimensionPixelSize(0, 0)
            a.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var spec = heightSpec
        if (maxHeight > 0) {
            val size = MeasureSpec.getSize(heightSpec)
            // An unspecified parent gives no size, so the cap alone is used; otherwise the smaller
            // wins. For example, a parent offering 800 px with a 500 px cap gives 500.
            val limit = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            // An EXACTLY spec also becomes AT_MOST here.
            spec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, spec)
    }
}
