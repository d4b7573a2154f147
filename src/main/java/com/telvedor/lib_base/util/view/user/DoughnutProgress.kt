/*
 * Draws a fixed track ring and, above it, a 270° arc with a sweep gradient shader, rotated by
 * angle on every frame. The animator exists only between attach and detach. It runs from 0 to 360
 * every 1.2 s without end, writes angle and invalidates. Detaching cancels it and drops the
 * reference, so a detached view does not keep animating. onSizeChanged rebuilds the shader around
 * the new centre, and onDraw draws the arc about that same centre.
 */
package com.telvedor.lib_base.util.view.user

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * 连接中动画: a doughnut ring with a fading gradient arc that turns round while the view is
 * attached.
 */
class DoughnutProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val ringWidth = 8 * density
    private val mainColor = Color.parseColor("#585CE5")
    private var angle = 0f
    private var animator: ValueAnimator? = null

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.parseColor("#EEF0F5")
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient runs from transparent at 0 to the main colour at 0.75 of a turn, which
        // matches the arc's 0 to 270° sweep, so rotating the canvas moves the faded tail and the
        // solid head together.
        arcPaint.shader = SweepGradient(w / 2f, h / 2f, intArrayOf(Color.TRANSPARENT, mainColor), floatArrayOf(0f, 0.75f))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 60 dp square unless the parent dictates the size.
        val size = (60 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the oval, so subtracting its width keeps it inside the view.
        // For example, a 120 px view with a 16 px ring gives d = 104, an oval from 8 to 112, and a
        // stroke that reaches from 0 to 120.
        val d = min(width, height) - ringWidth
        if (d <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        oval.set(cx - d / 2, cy - d / 2, cx + d / 2, cy + d / 2)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // Only the arc is rotated; save and restore keep the rotation away from later drawing.
        canvas.save()
        canvas.rotate(angle, cx, cy)
        canvas.drawArc(oval, 0f, 270f, false, arcPaint)
        canvas.restore()
    }
}
