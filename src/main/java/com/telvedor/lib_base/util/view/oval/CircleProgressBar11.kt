/*
 * Draws one ring showing progress as a share of a caller-set max. The setters store the values and
 * redraw, and segments turns the pair into a single fraction.
 */
package com.telvedor.lib_base.util.view.oval

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * 分区刷牙时长圆环: brushing time of one tooth area against its share of the total, no text.
 * A max of 0 or below draws an empty ring.
 */
class CircleProgressBar11 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCircleProgressBar(context, attrs, defStyleAttr) {

    private var max = 100
    private var progress = 0
    private val progressColor = Color.parseColor("#07E092")

    init {
        ringWidth = 4 * density
    }

    /** 最大值, e.g. the seconds planned for this area */
    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    /** Current value; more than max draws a full ring. */
    fun setProgress(progress: Int) {
        // Negative values count as 0; values above max are left as they are.
        this.progress = if (progress < 0) 0 else progress
        invalidate()
    }

    /**
     * Max 120 and progress 60 give 0.5. Progress 150 gives 1.25, which the base clamps to a full
     * ring.
     */
    override fun segments(): List<Pair<Float, Int>> =
        listOf((if (max > 0) progress.toFloat() / max else 0f) to progressColor)
}
