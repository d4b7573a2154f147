@file:JvmName("BottomCommonDialog")

package com.telvedor.lib_base.util.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部通用选择框: one action row titled [actionText] (e.g. "复制链接") above a cancel row.
 * Tapping the action closes the sheet, then runs [onAction]; cancel only closes it.
 */
fun loadBottomCommonDialog(activity: Activity, onAction: () -> Unit, actionText: String) {
    if (activity.isFinishing) return
    val dialog = BottomSheetDialog(activity)
    val density = activity.resources.displayMetrics.density
    val rowHeight = (52 * density).toInt()

    fun row(text: String, color: Int): TextView = TextView(activity).apply {
        this.text = text
        textSize = 16f
        setTextColor(color)
        gravity = Gravity.CENTER
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
    }

    val action = row(actionText, Color.parseColor("#020A1A")).apply { typeface = Typeface.DEFAULT_BOLD }
    val divider = View(activity).apply {
        setBackgroundColor(Color.parseColor("#F2F3F5"))
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (8 * density).toInt())
    }
    val cancel = row(activity.getString(android.R.string.cancel), Color.parseColor("#888D9D"))

    action.setOnClickListener {
        dialog.dismiss()
        onAction()
    }
    cancel.setOnClickListener { dialog.dismiss() }

    val content = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(action)
        addView(divider)
        addView(cancel)
    }
    dialog.setContentView(content)
    dialog.show()
}
