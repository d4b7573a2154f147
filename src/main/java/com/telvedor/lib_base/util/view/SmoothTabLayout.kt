/*
 * A row of equal-weight TextViews kept in step with a ViewPager through one shared page listener.
 * setViewPager rebuilds the tabs and attaches the listener. Page scrolls update selected and
 * scrollOffset, which dispatchDraw turns into the bar position. Title colours and bold text change
 * only when a page is selected or the colours are set. The red-dot flags are drawn after the
 * children, so they sit over the titles.
 */
package com.telvedor.lib_base.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * 标签栏: equal-width tab titles bound to a ViewPager.
 *
 * The selected title takes the selected colour and a short rounded bar under it that slides with
 * the page; tapping a title moves the pager. The first and last tabs can show a red dot at the
 * top right of their title.
 */
class SmoothTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val tabs = ArrayList<TextView>()
    private var viewPager: ViewPager? = null
    private var normalColor = Color.parseColor("#888D9D")
    private var selectedColor = Color.parseColor("#020A1A")
    /**
     * Index of the page at the left edge while scrolling; it is also the selected page once
     * scrolling settles.
     */
    private var selected = 0
    /**
     * How far, 0..1, the pager has scrolled from the selected page toward the next one.
     */
    private var scrollOffset = 0f
    private var leftRedPoint = false
    private var rightRedPoint = false

    private val density = resources.displayMetrics.density
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val redPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF323C") }
    private val indicatorRect = RectF()

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // During a drag the position is the left-hand page, so the bar slides while the title
            // colours stay as they were until onPageSelected.
            selected = position
            scrollOffset = positionOffset
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            selected = position
            scrollOffset = 0f
            updateTitleColors()
            invalidate()
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    /** Builds one tab per title and follows [viewPager]; a null title shows as empty. */
    fun setViewPager(viewPager: ViewPager, titles: Array<out String?>) {
        // Detaches from any earlier pager, so calling this again never leaves two pagers driving
        // the same tabs.
        this.viewPager?.removeOnPageChangeListener(pageListener)
        this.viewPager = viewPager
        removeAllViews()
        tabs.clear()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context).apply {
                text = title ?: ""
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // Captures the tab's index, so a tap always selects the matching page.
                setOnClickListener { viewPager.currentItem = index }
            }
            // Zero width with weight 1 gives every tab an equal share of the row.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabs.add(tab)
        }
        // Starts from the pager's current page, so the bar and colours are right before any scroll
        // happens.
        selected = viewPager.currentItem
        viewPager.addOnPageChangeListener(pageListener)
        updateTitleColors()
        invalidate()
    }

    /** 标题颜色: [normal] for the other tabs, [selected] for the current one and the bar. */
    fun setSelectorColor(normal: Int, selected: Int) {
        normalColor = normal
        selectedColor = selected
        updateTitleColors()
        invalidate()
    }

    /** 第一个标签的红点 */
    fun setLeftRedPointVisible(visible: Boolean) {
        leftRedPoint = visible
        invalidate()
    }

    /** 最后一个标签的红点 */
    fun setRightRedPointVisible(visible: Boolean) {
        rightRedPoint = visible
        invalidate()
    }

    /** 隐藏所有红点 */
    fun setRedPointGone() {
        leftRedPoint = false
        rightRedPoint = false
        invalidate()
    }

    private fun updateTitleColors() {
        tabs.forEachIndexed { index, tab ->
            tab.setTextColor(if (index == selected) selectedColor else normalColor)
            tab.paint.isFakeBoldText = index == selected
            tab.invalidate()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (tabs.isEmpty()) return
        // Clamped so a pager index past the last tab still draws under a real tab.
        val current = tabs[selected.coerceIn(0, tabs.size - 1)]
        // On the last tab there is no next tab, so the bar stays put.
        val next = tabs.getOrNull(selected + 1) ?: current
        // The bar sits under the title's centre, moving toward the next tab as the page scrolls.
        val center = current.left + current.width / 2f + (next.left - current.left) * scrollOffset
        val barHalf = 10 * density
        val barHeight = 3 * density
        indicatorPaint.color = selectedColor
        // A 20dp by 3dp bar whose bottom sits 4dp above the layout's bottom; a corner radius of
        // half its height makes the ends round.
        indicatorRect.set(center - barHalf, height - barHeight - 4 * density, center + barHalf, height - 4 * density)
        canvas.drawRoundRect(indicatorRect, barHeight / 2, barHeight / 2, indicatorPaint)

        if (leftRedPoint) drawRedPoint(canvas, tabs.first())
        // With one tab the first tab and the last tab are the same, so only the left flag can draw
        // a dot there.
        if (rightRedPoint && tabs.size > 1) drawRedPoint(canvas, tabs.last())
    }

    private fun drawRedPoint(canvas: Canvas, tab: TextView) {
        val textWidth = tab.paint.measureText(tab.text.toString())
        // The title is centred, so its right edge is at left + (width + textWidth) / 2; the dot
        // goes 4dp past that edge.
        val x = tab.left + (tab.width + textWidth) / 2f + 4 * density
        // Half the tab height minus half the text size puts the dot near the top of the text.
        val y = tab.height / 2f - tab.textSize / 2f
        canvas.drawCircle(x, y, 3.5f * density, redPaint)
    }
}
