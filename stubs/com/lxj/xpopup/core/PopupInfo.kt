// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core), which no registry serves: the settings an
// XPopup.Builder collects and hands to its popup, with the library's defaults. Only the settings the
// app sets or reads; maxWidth 0 means unset.
package com.lxj.xpopup.core

class PopupInfo {
    @JvmField var isDismissOnBackPressed: Boolean = true
    @JvmField var isDismissOnTouchOutside: Boolean = true
    @JvmField var hasShadowBg: Boolean = true
    @JvmField var autoOpenSoftInput: Boolean = false
    @JvmField var hasStatusBarShadow: Boolean = false
    /** Kept; the stand-in has no drag gesture. */
    @JvmField var enableDrag: Boolean = true
    @JvmField var isCenterHorizontal: Boolean = false
    @JvmField var isDestroyOnDismiss: Boolean = false
    @JvmField var isRequestFocus: Boolean = true
    @JvmField var offsetX: Int = 0
    @JvmField var offsetY: Int = 0
    @JvmField var maxWidth: Int = 0
    @JvmField var maxHeight: Int = 0
}
