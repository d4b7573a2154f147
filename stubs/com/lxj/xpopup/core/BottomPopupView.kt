// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core), which no registry serves: a popup whose
// content sits at the bottom of the screen across its width, above the navigation bar. The
// library's drag-to-close (enableDrag) is not done.
package com.lxj.xpopup.core

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.WindowInsets
import android.widget.FrameLayout
import com.lxj.xpopup.util.XPopupUtils

open class BottomPopupView(context: Context) : BasePopupView(context) {

    override fun getMaxWidth(): Int =
        if (popupInfo.maxWidth == 0) XPopupUtils.getAppWidth(context) else popupInfo.maxWidth

    override fun placeContent(container: FrameLayout) {
        container.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
        container.translationX = 0f
        container.translationY = 0f
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val bottom = if (Build.VERSION.SDK_INT >= 30) {
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            @Suppress("DEPRECATION")
            insets.systemWindowInsetBottom
        }
        setPadding(0, 0, 0, bottom)
        return insets
    }
}
