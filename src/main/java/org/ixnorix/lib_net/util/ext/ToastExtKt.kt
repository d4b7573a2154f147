/*
 * Shows a toast, cancelling the current one first so the new message replaces it.
 */
package org.ixnorix.lib_net.util.ext

import com.hjq.toast.ToastUtils

/**
 * 提示Toast
 */
fun infoToast(success: String) {
    ToastUtils.cancel()
    ToastUtils.show(success)
}
