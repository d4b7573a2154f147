/*
 * Two progress callbacks for a list item, one of which also passes the view showing it.
 */
package com.telvedor.lib_base.ble

import android.view.View

/**
 * 列表设置完成回调: a list item (section index) has reached [progress], with or without the view
 * that shows it.
 */
interface OnListSetComplete {
    fun onComplete(index: Int, progress: Int)
    fun onComplete(v: View, index: Int, progress: Int)
}
