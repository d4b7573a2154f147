/*
 * Shows a centred loading popup with an optional caption. The caption view is looked up in
 * initPopupContent and filled from title, and onDismiss blanks and hides it again.
 */
package com.telvedor.lib_base.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.telvedor.lib_base.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 加载等待框。
 */
class LoadingUserPopupView(context: Context, var title: String) : CenterPopupView(context) {

    /**
     * This stays null until initPopupContent runs, and updateTitle and onDismiss both do nothing
     * while it is null.
     */
    private var titleView: TextView? = null

    override fun getImplLayoutId() = R.layout.dialog_pop_loading

    init {
        // 添加 Popup 的实现布局
        addInnerContent()
    }

    private fun updateTitle() {
        titleView?.apply {
            // An empty title such as "" sets the caption to GONE, and any other text is made
            // visible and shown.
            if (title == null || title.isEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                text = title
            }
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        titleView = findViewById<TextView>(R.id.tv_title)
        setBackgroundColor(Color.TRANSPARENT)

        updateTitle()

    }

    override fun onDismiss() {
        super.onDismiss()
        titleView?.let {
            it.text = ""
            it.visibility = View.GONE
        }
    }


}
