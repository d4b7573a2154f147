/*
 * Draws a radar chart in three passes over the same angles: four concentric polygon rings, the
 * spokes from the centre, and then the filled and outlined polygon of data. Setting data
 * invalidates, but setting maxValue does not, so a new maxValue shows only on the next redraw.
 * Axis i sits at -90° plus i/n of a turn. Screen y grows downward, so axis 0 points up and the
 * others follow clockwise.
 */
package com.telvedor.lib_base.util.view.user

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 蜘蛛网图 (雷达图): one axis per value of [data], the first pointing up and the rest clockwise,
 * each scaled 0..[maxValue] (25 for the weekly report: time, pressure, uniformity, coverage).
 */
class SpiderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density

    /** 各轴的值; drawn with at least 3 axes. */
    var data: DoubleArray = doubleArrayOf(0.0, 0.0, 0.0, 0.0)
        set(value) {
            field = value
            invalidate()
        }

    /** The value at the outer web. */
    var maxValue = 25.0

    private val webPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#E5E6EB")
        strokeWidth = density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#66585CE5")
    }
    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#585CE5")
        strokeWidth = 2 * density
    }
    private val path = Path()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (200 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Fewer than three axes would not form a polygon, so n is at least 3 and missing values
        // read as 0. Two values give a triangle whose third point is the centre.
        val n = maxOf(3, data.size)
        val cx = width / 2f
        val cy = height / 2f
        // Leaves an 8 dp margin so the outer ring's stroke is not clipped.
        val radius = min(width, height) / 2f - 8 * density
        if (radius <= 0) return
        fun angle(i: Int) = -PI / 2 + 2 * PI * i / n

        // Four rings of the web, then the spokes.
        for (level in 1..4) {
            val r = radius * level / 4
            path.reset()
            for (i in 0 until n) {
                val x = cx + (r * cos(angle(i))).toFloat()
                val y = cy + (r * sin(angle(i))).toFloat()
                if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            canvas.drawPath(path, webPaint)
        }
        for (i in 0 until n) {
            canvas.drawLine(cx, cy, cx + (radius * cos(angle(i))).toFloat(), cy + (radius * sin(angle(i))).toFloat(), webPaint)
        }

        path.reset()
        for (i in 0 until n) {
            // Values are clamped to the range 0..maxValue, so an outlier reaches the outer ring at
            // most, and a maxValue of 0 puts every point at the centre. For example, 12.5 out of
            // 25 on a 100 px radius lands 50 px out.
            val v = data.getOrElse(i) { 0.0 }.coerceIn(0.0, maxValue)
            val r = if (maxValue > 0) radius * v / maxValue else 0.0
            val x = cx + (r * cos(angle(i))).toFloat()
            val y = cy + (r * sin(angle(i))).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        // The fill goes first and the edge is drawn on top of it.
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, edgePaint)
    }
}
