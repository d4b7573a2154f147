// Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup.impl), which no registry serves: a popup
// whose content fills the screen; with hasStatusBarShadow on, the status bar area is darkened.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.FrameLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils

open class FullScreenPopupView(context: Context) : BasePopupView(context) {

    private val statusBarPaint = Paint()

    override fun placeContent(container: FrameLayout) {
        container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        container.translationX = 0f
        container.translationY = 0f
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (popupInfo.hasStatusBarShadow) {
            statusBarPaint.color = XPopup.statusBarShadowColor
            canvas.drawRect(0f, 0f, width.toFloat(), XPopupUtils.getStatusBarHeight(context).toFloat(), statusBarPaint)
        }
    }
}
