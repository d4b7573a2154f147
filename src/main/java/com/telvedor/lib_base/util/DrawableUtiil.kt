/*
 * Each public setter forwards to one private helper with a side index (0 left, 1 top, 2 right).
 * The helper loads the drawable, sizes it and swaps only that slot among the TextView's current
 * compound drawables. The top-level functions forward to the object.
 */
package com.telvedor.lib_base.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * TextView 的左/上/右图标
 *
 * A resId of 0 or below removes that drawable (callers pass -1 or 0 to clear it); the other sides
 * are left as they are.
 */
object DrawableUtiil {

    @JvmStatic
    fun setDrawLeft(context: Context?, textView: TextView?, resId: Int) = setDrawable(context, textView, 0, resId)

    @JvmStatic
    fun setDrawTop(context: Context?, textView: TextView?, resId: Int) = setDrawable(context, textView, 1, resId)

    @JvmStatic
    fun setDrawRight(context: Context?, textView: TextView?, resId: Int) = setDrawable(context, textView, 2, resId)

    private fun setDrawable(context: Context?, textView: TextView?, side: Int, resId: Int) {
        // A null TextView makes the call do nothing; with no context, the TextView's own context
        // loads the resource.
        val tv = textView ?: return
        val ctx = context ?: tv.context
        val drawable: Drawable? = if (resId > 0) ContextCompat.getDrawable(ctx, resId) else null
        // Bounds are set to the intrinsic size, as setCompoundDrawablesWithIntrinsicBounds does.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // compoundDrawables gives left, top, right and bottom in that order; the bottom slot is
        // always passed back unchanged.
        val old = tv.compoundDrawables
        // Any side value other than 0 or 1 goes to the right slot.
        when (side) {
            0 -> tv.setCompoundDrawables(drawable, old[1], old[2], old[3])
            1 -> tv.setCompoundDrawables(old[0], drawable, old[2], old[3])
            else -> tv.setCompoundDrawables(old[0], old[1], drawable, old[3])
        }
    }
}

/** 设置左边图标 */
fun setDrawLeft(context: Context?, textView: TextView?, resId: Int) =
    DrawableUtiil.setDrawLeft(context, textView, resId)

/** 设置上边图标 */
fun setDrawTop(context: Context?, textView: TextView?, resId: Int) =
    DrawableUtiil.setDrawTop(context, textView, resId)

/** 设置右边图标 */
fun setDrawRight(context: Context?, textView: TextView?, resId: Int) =
    DrawableUtiil.setDrawRight(context, textView, resId)
