/*
 * Draws a line chart from arrays set from outside: the x labels and two IntArrays of values, each
 * stored as given, followed by an invalidate. onDraw takes the longest of the three arrays as the
 * point count and derives the y range. It draws the dashed horizontal lines with their values,
 * then the x labels, then one polyline with dots per series through drawLine. Both series share
 * the local xAt and yAt functions, so they use the same x spacing and y scale. The path and paints
 * are reused on every draw.
 */
package com.telvedor.lib_base.util.view.user

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * 周折线图: two lines (day and night values) over the x labels, e.g. the seven weekdays.
 *
 * The y scale runs from 0 to the largest value rounded up to a multiple of 4 (at least 100), with
 * four dashed grid lines; a missing value counts as 0.
 */
class GraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var xTexts: Array<String> = emptyArray()
    private var dayValues = IntArray(0)
    private var nightValues = IntArray(0)

    private val dayColor = Color.parseColor("#FFBE32")
    private val nightColor = Color.parseColor("#585CE5")
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E5E6EB")
        strokeWidth = density
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(4 * density, 4 * density), 0f)
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        strokeJoin = Paint.Join.ROUND
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#888D9D")
        textSize = 10 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val path = Path()

    /** x 轴文字 */
    fun setMXTextArray(texts: Array<String>) {
        xTexts = texts
        invalidate()
    }

    /** 白天 / 夜间两组数据, one value per x label */
    fun setValueTwo(day: IntArray, night: IntArray) {
        dayValues = day
        nightValues = night
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = resolveSize((320 * density).toInt(), widthMeasureSpec)
        val h = resolveSize((180 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        // A count of 0 means nothing has been set, so nothing is drawn.
        val count = maxOf(xTexts.size, dayValues.size, nightValues.size)
        if (count == 0) return
        // Reserves two text heights under the plot for the x labels.
        val labelSpace = textPaint.textSize * 2
        val left = paddingLeft + 28 * density
        val right = width - paddingRight - 12 * density
        val top = paddingTop + 8 * density
        val bottom = height - paddingBottom - labelSpace
        // Takes the largest value of both series, at least 100, and rounds it up to a multiple of
        // 4 so the quarter labels are whole numbers. A largest value of 137 gives 140 and labels
        // 0, 35, 70, 105, 140; a largest value of 50 gives 100.
        val maxValue = maxOf(100, (dayValues + nightValues).maxOrNull() ?: 0).let { (it + 3) / 4 * 4 }

        // Grid lines with their values on the left.
        textPaint.textAlign = Paint.Align.RIGHT
        // Loops i from 0 to 4, the first line being the bottom edge of the plot; the values are
        // right-aligned 6 dp left of the plot, and adding textSize/3 roughly centres them on their
        // line.
        for (i in 0..4) {
            val y = bottom - (bottom - top) * i / 4
            canvas.drawLine(left, y, right, y, gridPaint)
            canvas.drawText("${maxValue * i / 4}", left - 6 * density, y + textPaint.textSize / 3, textPaint)
        }

        // With a single point there is no spacing to divide, so xAt places it in the middle.
        val step = if (count > 1) (right - left) / (count - 1) else 0f
        fun xAt(i: Int) = if (count > 1) left + step * i else (left + right) / 2
        // Negative values are drawn at 0; maxValue is at least the largest value, so every point
        // stays inside the plot.
        fun yAt(v: Int) = bottom - (bottom - top) * v.coerceAtLeast(0) / maxValue

        textPaint.textAlign = Paint.Align.CENTER
        // Each label sits three quarters of the reserved space below the plot, centred on its
        // point.
        xTexts.forEachIndexed { i, text ->
            if (i < count) canvas.drawText(text, xAt(i), bottom + labelSpace * 0.75f, textPaint)
        }

        // The day line is drawn first, so the night line covers it wherever they cross.
        drawLine(canvas, dayValues, count, dayColor, ::xAt, ::yAt)
        drawLine(canvas, nightValues, count, nightColor, ::xAt, ::yAt)
    }

    /**
     * Draws one series as a polyline through count points. A shorter array is padded with 0, so
     * both series span every x position. A 3 dp dot in the same colour marks each point. It resets
     * the view's shared path, so one call must finish before the next one starts.
     */
    private fun drawLine(
        canvas: Canvas, values: IntArray, count: Int, color: Int,
        xAt: (Int) -> Float, yAt: (Int) -> Float,
    ) {
        path.reset()
        for (i in 0 until count) {
            val x = xAt(i)
            val y = yAt(values.getOrElse(i) { 0 })
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        linePaint.color = color
        canvas.drawPath(path, linePaint)
        dotPaint.color = color
        for (i in 0 until count) {
            canvas.drawCircle(xAt(i), yAt(values.getOrElse(i) { 0 }), 3 * density, dotPaint)
        }
    }
}
