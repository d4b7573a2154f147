/*
 * Screens reach the loading popup through these forwarders, or build an inline loading view
 * themselves; the popup forms pass their context on to showLoadingPopup, and dismissLoading closes
 * the popup without one.
 */
package com.telvedor.lib_base.ext

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvedor.lib_base.databinding.LoadingRootViewBinding
import com.telvedor.lib_base.util.AppManager

/**
 * The loading popup of LoadDingExtKt under the names the screens call; the one-argument form shows
 * it on the activity on top.
 */
fun showLoading(context: Context, txt: String) = showLoadingPopup(context, txt)

/**
 * AppManager.currentActivity() throws when no activity is on the stack, so this form needs an open
 * screen.
 */
fun showLoading(txt: String) = showLoadingPopup(AppManager.currentActivity(), txt)

fun Context.showLoadingPopup(txt: String) = showLoadingPopup(this, txt)

fun dismissLoading() = dismissLoadingPopup()

/**
 * Makes the loading view (a title under a spinner) to fill [rootLayout] and returns it; the screen
 * adds it to [rootLayout] and removes it again as its loading starts and ends.
 */
fun Activity.showLoadingView(rootLayout: ViewGroup, text: String): View {
    // attachToRoot is false, so the view takes rootLayout's params but stays unattached; those
    // params are then replaced with match-parent both ways, so the view covers rootLayout whatever
    // the layout file declares.
    val binding = LoadingRootViewBinding.inflate(LayoutInflater.from(this), rootLayout, false)
    binding.tvTitle.text = text
    binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    return binding.root
}
