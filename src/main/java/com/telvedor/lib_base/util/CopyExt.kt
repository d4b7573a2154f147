package com.telvedor.lib_base.util

import android.content.Context

/**
 * 复制: this text to the clipboard, as [copy] (CopyAndPaste.kt) does, e.g. `code.copy(ctx) { }`.
 */
@JvmName("copyText")
fun String.copy(context: Context, listener: (String) -> Unit) = copy(this, context, listener)
