// Stand-in for XPopup's PositionPopupView (com.lxj.xpopup.core), which no registry serves: a popup
// placed freely from the top-left of the screen by the builder's offsetY (and offsetX), or centred
// horizontally when isCenterHorizontal is on; used for toast-like messages.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

open class PositionPopupView(context: Context) : BasePopupView(context) {

    override fun placeContent(container: FrameLayout) {
        val centre = popupInfo.isCenterHorizontal
        container.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.TOP or (if (centre) Gravity.CENTER_HORIZONTAL else Gravity.START)
        )
        container.translationX = if (centre) 0f else popupInfo.offsetX.toFloat()
        container.translationY = popupInfo.offsetY.toFloat()
    }
}
