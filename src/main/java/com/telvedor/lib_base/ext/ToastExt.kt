/*
 * Each function forwards its text and context to the plain, error, success or warning toast; the
 * String receiver forms toast the receiver itself.
 */
package com.telvedor.lib_base.ext

import android.content.Context
import org.ixnorix.lib_net.AppContext
import com.telvedor.lib_base.R

/**
 * The toasts of AllToastExt under the names the screens call.
 */
@JvmName("showToastOf")
fun String.showToast(context: Context) = showPlainToast(this, context)

/**
 * On the JVM this form and the String receiver form above both take (String, Context), which is
 * why the receiver form is named showToastOf there.
 */
fun showToast(text: String, context: Context) = showPlainToast(text, context)

fun toastError(msg: String, context: Context) = showErrorToast(msg, context)

fun toastSuccess(msg: String, context: Context) = showSuccessToast(msg, context)

fun showTipToast(msg: String, context: Context) = showWarningToast(msg, context)

fun String.showErrorToast(context: Context) = showErrorToast(this, context)

fun String.showSuccessToast(context: Context) = showSuccessToast(this, context)

fun showDefaultErrorToast(context: Context) = showErrorToast(AppContext.getString(R.string.network_error), context)
