/*
 * The shared drawing for the ring gauges. Subclasses set the protected style fields in init, store
 * their own values, and return segments as cumulative ends. onDraw draws the full grey track, then
 * walks the segments, each arc starting where the last one ended. It draws the centre and bottom
 * labels last. startAnim drives animFraction from 0 to 1, which scales every segment end, so all
 * arcs grow together.
 */
package com.telvedor.lib_base.util.view.oval

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.min

/**
 * 环形进度条的公共绘制: a grey track circle with coloured arcs over it, clockwise from 12
 * o'clock, plus an optional centre text and a smaller text under it.
 *
 * Subclasses give the arcs through [segments] as cumulative end points between 0 and 1, each with
 * its colour: (0.25, blue), (0.6, green) draws blue from 0 to 0.25 and green from 0.25 to 0.6.
 * [startAnim] grows all arcs from zero.
 */
abstract class BaseCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    protected val density = resources.displayMetrics.density

    /** Ring thickness in px. */
    protected var ringWidth = 8 * density
    /**
     * Subclasses change these in their init blocks; they are read on every draw.
     */
    protected var trackColor = Color.parseColor("#EEF0F5")
    protected var roundCap = true

    protected var centerLabel = ""
    protected var centerLabelSize = 22 * resources.displayMetrics.scaledDensity
    protected var centerLabelColor = Color.parseColor("#020A1A")
    protected var bottomLabel = ""
    protected var bottomLabelSize = 11 * resources.displayMetrics.scaledDensity
    protected var bottomLabelColor = Color.parseColor("#888D9D")

    /** How much of each arc is drawn, 0..1; below 1 only while [startAnim] runs. */
    private var animFraction = 1f
    private var animator: ValueAnimator? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val oval = RectF()

    /** Cumulative arc ends (0..1) with their colours, in drawing order. */
    protected abstract fun segments(): List<Pair<Float, Int>>

    /** Grows the arcs from zero to their values over [duration] ms. */
    protected fun startAnim(duration: Long = 1000) {
        // A second call restarts the growth from zero instead of running two animators.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                animFraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        // Reset to full, so a view that is attached again shows its real values instead of a
        // frozen partial ring.
        animFraction = 1f
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 100dp in both directions, unless the parent's specs decide the size.
        val size = (100 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the oval, so ringWidth is taken off the diameter to keep the
        // ring inside. A 100px content area with an 8px ring gives a diameter of 92, and the
        // stroke's outer edge lands exactly at 100.
        val diameter = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) - ringWidth
        if (diameter <= 0) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        oval.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2)

        trackPaint.strokeWidth = ringWidth
        trackPaint.color = trackColor
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)

        arcPaint.strokeWidth = ringWidth
        arcPaint.strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
        var start = 0f
        // -90 degrees puts 0 at 12 o'clock. For ends (0.25, 0.6) with animFraction 0.5, the arcs
        // cover 0..0.125 and 0.125..0.3.
        for ((end, color) in segments()) {
            val e = end.coerceIn(0f, 1f) * animFraction
            // An end at or below the previous one draws nothing; with ends (0.6, 0.4) only the
            // first arc appears.
            if (e > start) {
                arcPaint.color = color
                canvas.drawArc(oval, -90f + start * 360f, (e - start) * 360f, false, arcPaint)
            }
            // start never moves backward, so a later segment never paints over earlier ones.
            start = maxOf(start, e)
        }

        val hasBottom = bottomLabel.isNotEmpty()
        if (centerLabel.isNotEmpty()) {
            textPaint.textSize = centerLabelSize
            textPaint.color = centerLabelColor
            textPaint.isFakeBoldText = true
            // With a bottom label the score's baseline sits at the centre, leaving room beneath
            // it; otherwise the text is centred vertically.
            val y = if (hasBottom) cy else cy - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(centerLabel, cx, y, textPaint)
        }
        if (hasBottom) {
            textPaint.textSize = bottomLabelSize
            textPaint.color = bottomLabelColor
            textPaint.isFakeBoldText = false
            // The bottom label's baseline sits 1.6 of its text size below the centre.
            canvas.drawText(bottomLabel, cx, cy + bottomLabelSize * 1.6f, textPaint)
        }
    }
}
