package com.telvedor.lib_base.util.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载对话框: a spinner over a dark rounded box with an optional message, built through
 * [Builder].
 */
class LoadingDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var message: String = ""
        private var cancelable = true
        private var cancelOutside = false
        private var messageColor = Color.WHITE
        private var messageSizeSp = 14
        private var backgroundTransparent = false

        /** 消息; empty shows the spinner alone */
        fun setMessage(message: String) = apply { this.message = message }

        /** 是否支持返回键取消 */
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /** 是否支持点击外部取消 */
        fun setCancelOutside(cancelOutside: Boolean) = apply { this.cancelOutside = cancelOutside }

        fun setMessageColor(color: Int) = apply { messageColor = color }

        /** 消息字号 sp */
        fun setMessageSize(sizeSp: Int) = apply { messageSizeSp = sizeSp }

        /** true: the screen behind is not dimmed */
        fun setBackgroundTransparent(transparent: Boolean) = apply { backgroundTransparent = transparent }

        fun create(): LoadingDialog {
            val dialog = LoadingDialog(context)
            val density = context.resources.displayMetrics.density
            val pad = (20 * density).toInt()
            val box = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                minimumWidth = (100 * density).toInt()
                minimumHeight = (100 * density).toInt()
                setPadding(pad, pad, pad, pad)
                background = GradientDrawable().apply {
                    setColor(Color.parseColor("#CC000000"))
                    cornerRadius = 10 * density
                }
            }
            box.addView(ProgressBar(context), LinearLayout.LayoutParams((36 * density).toInt(), (36 * density).toInt()))
            if (message.isNotEmpty()) {
                val text = TextView(context).apply {
                    text = message
                    setTextColor(messageColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSizeSp.toFloat())
                    gravity = Gravity.CENTER
                }
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.topMargin = (12 * density).toInt()
                box.addView(text, lp)
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(box)
            dialog.setCancelable(cancelable)
            // setCanceledOnTouchOutside(true) would make the dialog cancelable again, so it is
            // only allowed together with cancelable.
            dialog.setCanceledOnTouchOutside(cancelOutside && cancelable)
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                if (backgroundTransparent) window.setDimAmount(0f)
            }
            return dialog
        }
    }
}
