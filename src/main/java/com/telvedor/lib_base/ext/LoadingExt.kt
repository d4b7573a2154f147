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

fun showLoading(txt: String) = showLoadingPopup(AppManager.currentActivity(), txt)

fun Context.showLoadingPopup(txt: String) = showLoadingPopup(this, txt)

fun dismissLoading() = dismissLoadingPopup()

/**
 * Makes the loading view (a title under a spinner) for [rootLayout]; the screen adds and removes it.
 */
fun Activity.showLoadingView(rootLayout: ViewGroup, text: String): View {
    val binding = LoadingRootViewBinding.inflate(LayoutInflater.from(this), rootLayout, false)
    binding.tvTitle.text = text
    return binding.root
}
