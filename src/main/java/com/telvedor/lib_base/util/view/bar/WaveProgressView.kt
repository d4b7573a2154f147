/*
 * Draws a round gauge whose level comes from current. A wave fill is clipped to the circle, with a
 * text centred on top. setCurrent and setWaveColor change the state and redraw. A repeating
 * animator runs only between attach and detach and keeps advancing phase, which slides the wave
 * sideways. onDraw builds the wave path each frame from the diameter, the level and the phase.
 */
package com.telvedor.lib_base.util.view.bar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/**
 * 电量水波: a circle filled from the bottom to current% with a moving wave on top and a text in
 * the middle (e.g. "56%").
 */
class WaveProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var current = 0
    private var text = ""
    /** Wave phase 0..1, moved by the animator while the view is attached. */
    private var phase = 0f
    private var animator: ValueAnimator? = null

    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#51F029") }
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F2F3F5") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#020A1A")
        textAlign = Paint.Align.CENTER
        // Scaled density makes the text follow the user's font-size setting.
        textSize = 16 * resources.displayMetrics.scaledDensity
        isFakeBoldText = true
    }
    private val circle = Path()
    private val wave = Path()

    /** 当前值 0..100 and the text shown in the middle */
    fun setCurrent(value: Int, text: String) {
        current = value.coerceIn(0, 100)
        this.text = text
        invalidate()
    }

    /** 水波颜色, e.g. "#FF323C"; a colour that cannot be parsed is ignored. */
    fun setWaveColor(color: String) {
        try {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, which the
            // catch below absorbs.
            wavePaint.color = Color.parseColor(color)
            invalidate()
        } catch (e: IllegalArgumentException) {
            // keep the current colour
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new animator is made on every attach and cancelled on detach, so a detached view never
        // keeps redrawing.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = it.animatedValue as Float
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

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 120dp in both directions, unless the parent's specs decide the size.
        val size = (120 * density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val d = min(width, height).toFloat()
        // An unmeasured or zero-size view draws nothing.
        if (d <= 0) return
        val r = d / 2
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, r, backPaint)

        circle.reset()
        circle.addCircle(cx, cy, r, Path.Direction.CW)
        canvas.save()
        // Clipping to the circle lets the wave be a plain rectangle-like path with the circle
        // trimming its edges.
        canvas.clipPath(circle)
        // The water line rises from the bottom of the circle to its top as current goes 0..100.
        val level = cy + r - d * current / 100f
        // The wave is flat at 0 and 100, so an empty or full gauge shows no wave crest.
        val amplitude = if (current in 1..99) 4 * density else 0f
        val left = cx - r
        wave.reset()
        wave.moveTo(left, cy + r)
        var x = 0f
        while (x <= d) {
            // One full sine period spans the diameter, and phase 0..1 shifts it by one period per
            // animation cycle.
            val y = level + amplitude * sin(2 * PI * (x / d + phase)).toFloat()
            wave.lineTo(left + x, y)
            // Samples every 2dp, which is enough for a smooth line.
            x += 2 * density
        }
        // Drops to the bottom edge and closes, so the path encloses everything under the wave.
        wave.lineTo(left + d, cy + r)
        wave.close()
        if (current > 0) canvas.drawPath(wave, wavePaint)
        canvas.restore()

        if (text.isNotEmpty()) {
            // Half of ascent plus descent moved off cy centres the text's height on the middle of
            // the view.
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
    }
}
