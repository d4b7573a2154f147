/*
 * Draws count dots of radius 3 dp, 8 dp apart and centred horizontally; the dot at index current
 * uses the selected paint. initData can change the count, and onMeasure's size depends on it, so
 * initData also requests layout; setCurrentPage only redraws. A current value outside 0..count-1
 * highlights no dot.
 */
package com.telvedor.lib_base.util.view.user

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 圆点页码指示器: one dot per page in a centred row, the current page's dot filled dark.
 */
class Xcircleindicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var count = 0
    private var current = 0
    private val radius = 3 * density
    private val gap = 8 * density

    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D8D8D8") }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#020A1A") }

    /** 页数和当前页 (from 0) */
    fun initData(count: Int, current: Int) {
        this.count = if (count < 0) 0 else count
        this.current = current
        requestLayout()
        invalidate()
    }

    /** 当前页, from 0 */
    fun setCurrentPage(page: Int) {
        current = page
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 5 dots at density 2 give 5*12 + 4*16 = 124 px, plus padding.
        val w = (count * radius * 2 + (count - 1).coerceAtLeast(0) * gap).toInt() + paddingLeft + paddingRight
        val h = (radius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (count == 0) return
        val total = count * radius * 2 + (count - 1) * gap
        // The first centre is half the leftover width plus one radius.
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == current) selectedPaint else normalPaint)
            x += radius * 2 + gap
        }
    }
}
