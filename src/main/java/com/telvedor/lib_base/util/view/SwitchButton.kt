/*
 * A Checkable switch whose drawing depends only on fraction. setChecked stores the new state and
 * animates fraction toward 0 or 1, and onDraw turns fraction into the thumb position and a track
 * colour between off and on. The animator is replaced on every change, so quick toggles never run
 * two animations at once.
 */
package com.telvedor.lib_base.util.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import kotlin.math.min

/**
 * 开关按钮: a track with a round thumb; a click flips [isChecked] before the click listener
 * runs, so listeners read the new state. Setting isChecked in code moves the thumb without a
 * click.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    /** Thumb position, 0 = off (left) .. 1 = on (right). */
    private var fraction = 0f
    /**
     * Kept so the next change can cancel a running animation.
     */
    private var animator: ValueAnimator? = null

    private val density = resources.displayMetrics.density
    private val onColor = Color.parseColor("#585CE5")
    private val offColor = Color.parseColor("#E5E6EB")
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // A shadow layer on a circle needs software drawing, which is why init sets the software
        // layer.
        setShadowLayer(1.5f * density, 0f, 0.5f * density, Color.parseColor("#33000000"))
    }
    private val track = RectF()

    init {
        isClickable = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Setting the same state again does nothing, so no animation restarts.
        if (this.checked == checked) return
        this.checked = checked
        animateTo(if (checked) 1f else 0f)
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        // Before attach, the thumb jumps to its end position with no animation.
        if (!isAttachedToWindow) {
            fraction = target
            invalidate()
            return
        }
        // Starting from the current fraction means a reversal in the middle of an animation
        // continues from where the thumb is.
        animator = ValueAnimator.ofFloat(fraction, target).apply {
            duration = 200
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 48dp by 28dp unless the parent's spec decides the size.
        val w = resolveSize((48 * density).toInt(), widthMeasureSpec)
        val h = resolveSize((28 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        val pad = 2 * density
        // Keeps a 1.7:1 track that fits both sides. At 48 by 28 px, h = min(28, 28.2) = 28 and w =
        // 47.6, centred in the view.
        val h = min(height.toFloat(), width / 1.7f)
        val w = h * 1.7f
        val left = (width - w) / 2
        val top = (height - h) / 2
        track.set(left, top, left + w, top + h)
        trackPaint.color = blend(offColor, onColor, fraction)
        canvas.drawRoundRect(track, h / 2, h / 2, trackPaint)
        val radius = h / 2 - pad
        // The thumb centre runs from left + h/2 at fraction 0 to left + w - h/2 at fraction 1.
        val cx = left + h / 2 + (w - h) * fraction
        canvas.drawCircle(cx, top + h / 2, radius, thumbPaint)
    }

    private fun blend(from: Int, to: Int, f: Float): Int {
        // Interpolates each byte, alpha included; at f = 0.5 every channel lands halfway between
        // the off and on values.
        fun ch(shift: Int) = (((from shr shift) and 0xFF) + (((to shr shift) and 0xFF) - ((from shr shift) and 0xFF)) * f).toInt()
        return Color.argb(ch(24), ch(16), ch(8), ch(0))
    }
}
