// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which no registry serves: a popup that
// is a full-screen FrameLayout laid over the activity's content (android.R.id.content), with the
// builder's dim layer, back-key and touch-outside dismissal, and the library's lifecycle:
// initPopupContent() and onCreate() once before the first show, onShow() after each show,
// onDismiss() after each dismissal. No animations and no drag.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.lxj.xpopup.XPopup

abstract class BasePopupView(context: Context) : FrameLayout(context) {

    /** The builder's settings; XPopup.Builder.asCustom replaces it. */
    @JvmField
    var popupInfo: PopupInfo = PopupInfo()

    private val contentContainer: FrameLayout = ContentContainer(context)
    private var implView: View? = null
    private var created = false
    private var showing = false
    private var destroyed = false
    private var downOutside = false
    private var dismissRunnable: Runnable? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val dismissTask = Runnable { dismiss() }

    init {
        addView(contentContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Drawn above siblings that have an elevation, without a shadow of its own.
        outlineProvider = null
        translationZ = 100f * resources.displayMetrics.density
    }

    /** True from show() until the popup is dismissed. */
    val isShow: Boolean
        get() = showing

    val isDismiss: Boolean
        get() = !showing

    /** The inflated implementation layout (getImplLayoutId()); inflated on first use. */
    val popupImplView: View
        get() {
            if (implView == null) addInnerContent()
            return implView ?: throw IllegalStateException("${javaClass.name} has no implementation layout")
        }

    /** The container the implementation layout sits in. */
    val popupContentView: View
        get() = contentContainer

    /** Layout of the popup's content; 0 means none. */
    protected open fun getImplLayoutId(): Int = 0

    /** Maximum content width in px; 0 means no limit. */
    protected open fun getMaxWidth(): Int = popupInfo.maxWidth

    protected open fun getMaxHeight(): Int = popupInfo.maxHeight

    /** Inflates getImplLayoutId() into the content container (once); subclasses may call it in init. */
    protected open fun addInnerContent() {
        if (implView != null) return
        val layoutId = getImplLayoutId()
        if (layoutId == 0 || layoutId == -1) return
        val view = LayoutInflater.from(context).inflate(layoutId, contentContainer, false)
        contentContainer.addView(view)
        implView = view
    }

    /** Runs once before the first show; adds the content if the subclass has not yet. */
    protected open fun initPopupContent() {
        if (implView == null) addInnerContent()
    }

    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    /** Places the content container inside the full-screen popup; called on every show. */
    internal open fun placeContent(container: FrameLayout) {
        // Every popup is centred and shifted by offsetX and offsetY unless a subclass overrides
        // this, whereas the library places bottom, attached and position popups by their own
        // rules.
        container.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        container.translationX = popupInfo.offsetX.toFloat()
        container.translationY = popupInfo.offsetY.toFloat()
    }

    /** Lays the popup over the activity's content. Safe to call from any thread. */
    open fun show(): BasePopupView {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show() }
            return this
        }
        if (showing || destroyed) return this
        val activity = findActivity(context)
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Log.w(TAG, "${javaClass.simpleName} not shown: its context is no live Activity")
            return this
        }
        // Only the content area is covered, so the status bar stays visible above the dim layer;
        // the library lays its popups over the whole window.
        val host = activity.findViewById<ViewGroup>(android.R.id.content) ?: return this
        (parent as? ViewGroup)?.removeView(this)
        showing = true
        host.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (!created) {
            initPopupContent()
            created = true
            onCreate()
        }
        if (!showing) return this // dismissed from onCreate
        placeContent(contentContainer)
        val shadow = XPopup.shadowBgColor
        setBackgroundColor(if (popupInfo.hasShadowBg) shadow else Color.TRANSPARENT)
        if (popupInfo.isRequestFocus) {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        onShow()
        if (showing && popupInfo.autoOpenSoftInput) openSoftInput()
        return this
    }

    /** Removes the popup, then calls onDismiss(). Safe to call from any thread; no-op if not shown. */
    open fun dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { dismiss() }
            return
        }
        mainHandler.removeCallbacks(dismissTask)
        if (!showing) return
        showing = false
        hideSoftInput()
        clearFocus()
        (parent as? ViewGroup)?.removeView(this)
        afterDismiss()
    }

    /** Dismisses after [delay] ms. */
    open fun delayDismiss(delay: Long) {
        mainHandler.removeCallbacks(dismissTask)
        mainHandler.postDelayed(dismissTask, delay)
    }

    /** Dismisses after [delay] ms and then runs [runnable]. */
    open fun delayDismissWith(delay: Long, runnable: Runnable?) {
        dismissRunnable = runnable
        delayDismiss(delay)
    }

    /** Dismisses and then runs [runnable]. */
    open fun dismissWith(runnable: Runnable?) {
        dismissRunnable = runnable
        dismiss()
    }

    private fun afterDismiss() {
        onDismiss()
        val after = dismissRunnable
        dismissRunnable = null
        after?.run()
        if (popupInfo.isDestroyOnDismiss) destroyed = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The activity's window went away while the popup was up: count that as a dismissal.
        if (showing) {
            showing = false
            mainHandler.removeCallbacks(dismissTask)
            afterDismiss()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (super.dispatchKeyEvent(event)) return true
        if (showing && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP && !event.isCanceled && popupInfo.isDismissOnBackPressed) {
                dismiss()
            }
            return true
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!showing) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downOutside = isOutsideContent(event)
            MotionEvent.ACTION_UP -> if (downOutside && isOutsideContent(event)) {
                downOutside = false
                performClick()
                if (popupInfo.isDismissOnTouchOutside) dismiss()
            }
            MotionEvent.ACTION_CANCEL -> downOutside = false
        }
        // Touches never reach the activity under the popup.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun isOutsideContent(event: MotionEvent): Boolean {
        val rect = Rect()
        contentContainer.getHitRect(rect)
        return !rect.contains(event.x.toInt(), event.y.toInt())
    }

    private fun openSoftInput() {
        val edit = findFirstEditText(contentContainer) ?: return
        edit.requestFocus()
        edit.post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideSoftInput() {
        val focused = findFocus() ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    private fun findFirstEditText(group: ViewGroup): EditText? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is EditText && child.visibility == View.VISIBLE) return child
            if (child is ViewGroup) findFirstEditText(child)?.let { return it }
        }
        return null
    }

    /**
     * Holds the implementation layout; keeps it within getMaxWidth()/getMaxHeight(). As in the
     * library, a match_parent content is as wide (high) as that maximum allows.
     */
    private inner class ContentContainer(context: Context) : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val child = if (childCount > 0) getChildAt(0).layoutParams else null
            super.onMeasure(
                limit(widthMeasureSpec, getMaxWidth(), child?.width == ViewGroup.LayoutParams.MATCH_PARENT),
                limit(heightMeasureSpec, getMaxHeight(), child?.height == ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }

        private fun limit(spec: Int, max: Int, fill: Boolean): Int {
            if (max <= 0) return spec
            val mode = MeasureSpec.getMode(spec)
            val size = MeasureSpec.getSize(spec)
            return when {
                mode == MeasureSpec.UNSPECIFIED ->
                    MeasureSpec.makeMeasureSpec(max, if (fill) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST)
                mode == MeasureSpec.AT_MOST && fill -> MeasureSpec.makeMeasureSpec(minOf(size, max), MeasureSpec.EXACTLY)
                size > max -> MeasureSpec.makeMeasureSpec(max, mode)
                else -> spec
            }
        }
    }

    private companion object {
        const val TAG = "XPopup"

        fun findActivity(context: Context?): Activity? {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
