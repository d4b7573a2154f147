/*
 * Shows a short toast made of a resource label, a full-width colon and the given text. Because it
 * is a (String) -> Unit, it can be passed as a text callback.
 */
package com.veltaro.fairywill.module_home.fragment

import android.widget.Toast
import com.veltaro.fairywill.module_home.R

internal class AppAdToast(private val fragment: HomeFragment) : (String) -> Unit {
    fun showToast(it: String) {
        Toast.makeText(
            fragment.requireContext(),
            "${
                fragment.requireContext().resources.getString(R.string.integral_dialog_7)
            }"+"："+it,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun invoke(p1: String) {
        showToast(p1)
    }
}
