// Stand-in for XPopup (com.lxj.xpopup.XPopup), which no registry serves: the Builder the app calls
// (boolean/int settings and asCustom) and the global shadow colours. Shortened names the release
// build left in the app map to these members as listed in MINIFIED.md beside this file.
package com.lxj.xpopup

import android.content.Context
import android.graphics.Color
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class XPopup private constructor() {

    companion object {
        /** Colour of the dim layer behind popups whose builder keeps hasShadowBg on. */
        @JvmStatic
        var shadowBgColor: Int = Color.parseColor("#7F000000")

        /** Colour of the band drawn over the status bar when hasStatusBarShadow is on. */
        @JvmField
        var statusBarShadowColor: Int = Color.parseColor("#55000000")
    }

    class Builder(private val context: Context) {
        private val popupInfo = PopupInfo()

        /** Whether the back key closes the popup; default true. */
        fun dismissOnBackPressed(isDismissOnBackPressed: Boolean): Builder = apply {
            popupInfo.isDismissOnBackPressed = isDismissOnBackPressed
        }

        /** Whether a tap outside the popup's content closes it; default true. */
        fun dismissOnTouchOutside(isDismissOnTouchOutside: Boolean): Builder = apply {
            popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside
        }

        /** Whether a translucent dim layer covers the screen behind the popup; default true. */
        fun hasShadowBg(hasShadowBg: Boolean): Builder = apply { popupInfo.hasShadowBg = hasShadowBg }

        /** Focus the popup's first EditText and open the soft keyboard once shown; default false. */
        fun autoOpenSoftInput(autoOpenSoftInput: Boolean): Builder = apply {
            popupInfo.autoOpenSoftInput = autoOpenSoftInput
        }

        /** Darken the status bar area (full-screen popups); default false. */
        fun hasStatusBarShadow(hasStatusBarShadow: Boolean): Builder = apply {
            popupInfo.hasStatusBarShadow = hasStatusBarShadow
        }

        /** Drag-to-close of bottom popups; kept, the stand-in has no drag. */
        fun enableDrag(enableDrag: Boolean): Builder = apply { popupInfo.enableDrag = enableDrag }

        /** Centre a position popup horizontally instead of placing it at offsetX. */
        fun isCenterHorizontal(isCenterHorizontal: Boolean): Builder = apply {
            popupInfo.isCenterHorizontal = isCenterHorizontal
        }

        /** Release the popup once dismissed; it cannot be shown again. Default false. */
        fun isDestroyOnDismiss(isDestroyOnDismiss: Boolean): Builder = apply {
            popupInfo.isDestroyOnDismiss = isDestroyOnDismiss
        }

        /** Vertical offset in px (a position popup's distance from the top). */
        fun offsetY(offsetY: Int): Builder = apply { popupInfo.offsetY = offsetY }

        /** Maximum width in px; 0 leaves it to the popup. */
        fun maxWidth(maxWidth: Int): Builder = apply { popupInfo.maxWidth = maxWidth }

        /** Hands the collected settings to [popupView] and returns it, ready for show(). */
        fun asCustom(popupView: BasePopupView?): BasePopupView {
            requireNotNull(popupView) { "asCustom needs a popup" }
            popupView.popupInfo = popupInfo
            return popupView
        }
    }
}
