// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), which no registry serves: a popup whose
// content sits in the middle of the screen, at most 72% of the app width unless the builder's
// maxWidth or an override of getMaxWidth() says otherwise.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.lxj.xpopup.util.XPopupUtils

open class CenterPopupView(context: Context) : BasePopupView(context) {

    override fun getMaxWidth(): Int =
        if (popupInfo.maxWidth == 0) (XPopupUtils.getAppWidth(context) * 0.72f).toInt() else popupInfo.maxWidth

    override fun placeContent(container: FrameLayout) {
        container.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        container.translationX = popupInfo.offsetX.toFloat()
        container.translationY = popupInfo.offsetY.toFloat()
    }
}
