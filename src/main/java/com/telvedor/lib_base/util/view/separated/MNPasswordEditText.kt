/*
 * Shows an AppCompatEditText as a fixed row of square boxes with one character in each. The
 * EditText still does all the editing, and this class only draws. The constructor reads maxLength
 * once, caps input with a LengthFilter of that size, and hides the cursor, background, long press
 * and selection menu, so the drawn boxes are the only visible state. Every edit passes through the
 * TextWatcher, which calls the listener and invalidates; onDraw then rebuilds the boxes from the
 * current text. onSelectionChanged keeps the caret at the end, which is what makes the highlighted
 * box always the next empty one.
 */
package com.telvedor.lib_base.util.view.separated

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

/**
 * 分格验证码输入框: an EditText drawn as a row of separate boxes, one character per box.
 *
 * The box count is android:maxLength (4 when not set). The text colour and size of the layout
 * are used for the characters; the box of the next character to type is outlined in the accent
 * colour. The listener set by [setOnTextChangeListener] gets the text after every change and
 * whether all boxes are filled.
 */
class MNPasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    /**
     * Read once in init; onDraw uses this value, so replacing the filters later does not change
     * how many boxes are drawn.
     */
    private val maxLength: Int
    /**
     * Null until setOnTextChangeListener is called; edits before that only trigger a redraw.
     */
    private var listener: ((String, Boolean) -> Unit)? = null

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val charPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * Reused for every box in onDraw, so nothing is allocated while drawing.
     */
    private val box = RectF()
    private val normalBoxColor = Color.parseColor("#D8D8D8")
    private val focusBoxColor = Color.parseColor("#585CE5")

    init {
        var length = 4
        if (attrs != null) {
            // Only android:maxLength is read, at index 0. A missing or non-positive value falls
            // back to 4, so maxLength=0 still gives four boxes.
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxLength))
            length = a.getInt(0, 4)
            a.recycle()
        }
        maxLength = if (length > 0) length else 4
        // Replaces any filters set in the layout, so the text can never be longer than the number
        // of boxes.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        isCursorVisible = false
        background = null
        isLongClickable = false
        // No copy / paste menu: the boxes have no selection to show.
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // Fires after every change, setText included. The flag turns true once the length
                // reaches maxLength, which the LengthFilter makes the largest length possible.
                listener?.invoke(text, text.length >= maxLength)
                invalidate()
            }
        })
    }

    /** 输入变化监听: (text, isInputCompleted) */
    fun setOnTextChangeListener(listener: (text: String, isInputCompleted: Boolean) -> Unit) {
        this.listener = listener
    }

    /**
     * Keeps super's width and only raises the height, to 48 dp, when the parent does not fix it.
     * Under EXACTLY a smaller height is kept as given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Boxes need some height even when the layout asks for wrap_content.
        val minHeight = (48 * density).toInt()
        if (measuredHeight < minHeight && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(measuredWidth, minHeight)
        }
    }

    /**
     * Any caret move or range selection becomes setSelection(end), which calls back here with
     * start and end both equal to the length and then reaches super.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The caret always stays at the end, so typing fills the boxes in order.
        val end = text?.length ?: 0
        if (selStart != end || selEnd != end) {
            setSelection(end)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    override fun onDraw(canvas: Canvas) {
        val content = text?.toString() ?: ""
        val gap = 10 * density
        val availableWidth = width - paddingLeft - paddingRight
        // Boxes are square, and their side is the smaller of the width share and the inner height.
        // For example, width 300 px, no padding, density 2 (gap 20) and 4 boxes give (300-60)/4 =
        // 60; with a height of 40 the side becomes 40, total is 160+60 = 220, and left starts at
        // (300-220)/2 = 40, which centres the row.
        val size = minOf((availableWidth - gap * (maxLength - 1)) / maxLength, (height - paddingTop - paddingBottom).toFloat())
        // A view too narrow or too short for any box draws nothing.
        if (size <= 0) return
        val total = size * maxLength + gap * (maxLength - 1)
        var left = paddingLeft + (availableWidth - total) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2

        charPaint.color = currentTextColor
        charPaint.textSize = textSize
        // drawText takes a baseline, so this offset puts the glyphs' vertical middle on the box
        // centre.
        val baselineOffset = -(charPaint.descent() + charPaint.ascent()) / 2
        for (i in 0 until maxLength) {
            box.set(left, top, left + size, top + size)
            // The box at index text length is the next one to fill and is highlighted only while
            // focused. When every box is filled, no index matches and no box is highlighted.
            boxPaint.color = if (i == content.length && isFocused) focusBoxColor else normalBoxColor
            canvas.drawRoundRect(box, 6 * density, 6 * density, boxPaint)
            if (i < content.length) {
                canvas.drawText(content[i].toString(), box.centerX(), box.centerY() + baselineOffset, charPaint)
            }
            left += size + gap
        }
    }
}
