// Stand-in for the soft-input library (com.drake.softinput, not served): the two members the app calls.
package com.drake.softinput

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Resizes the window for the keyboard and calls [onChanged] whenever the keyboard shows or hides. */
fun Activity.setWindowSoftInput(float: View? = null, onChanged: (() -> Unit)? = null) {
    // Unlike the library, which moves float above the keyboard, this ignores float.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    var shown = hasSoftInput()
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
        if (hasSoftInput() != shown) {
            shown = !shown
            onChanged?.invoke()
        }
    }
}

fun Activity.hasSoftInput(): Boolean =
    ViewCompat.getRootWindowInsets(window.decorView)?.isVisible(WindowInsetsCompat.Type.ime()) == true
