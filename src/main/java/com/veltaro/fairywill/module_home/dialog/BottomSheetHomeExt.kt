/*
 * Builds and shows a bottom-sheet dialog for editing a device name: the current name is prefilled,
 * the save button is enabled and recolored only while the field holds text, and tapping it hands
 * the text to onConfirm, then closes the dialog and the keyboard. The dialog is tied to the
 * activity's lifecycle.
 */
package com.veltaro.fairywill.module_home.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.aries.ui.view.radius.RadiusEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.telvedor.lib_base.ext.InputFilter
import com.telvedor.lib_base.ext.setSafeClickListener
import com.lihang.ShadowLayout
import com.veltaro.fairywill.module_home.R

fun loadModifyDeviceNameDialog(mContext:AppCompatActivity, name: String, onConfirm: (name: String) -> Unit) {
    val dialog = MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
        customView(R.layout.dialog_device_name, scrollable = true, horizontalPadding = false)
        lifecycleOwner(mContext)
    }
    // Both lookups use !!, so a layout missing et_name or save_sl throws here.
    val etName = dialog.view.contentLayout.customView?.findViewById<RadiusEditText>(R.id.et_name)!!
    val saveSl = dialog.view.contentLayout.customView?.findViewById<ShadowLayout>(R.id.save_sl)!!
    KeyboardUtils.showSoftInput(etName)

    // The watcher is added only after this call, so the prefilled name does not run it; the save
    // button keeps its layout state until the first edit.
    etName.setText(name)
    InputFilter.setMaxByteLength(etName,11)

    //输入内容变更动作
    etName.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Clickable and both backgrounds follow one test, non-empty text, so a single space
            // already counts as a valid name.
            saveSl.isClickable = etName.getText().length > 0
            saveSl.setLayoutBackground((dialog.context.resources.getColor(if(etName.getText().length > 0) R.color.color_585CE5 else R.color.color_B7C6D3)))
            saveSl.setLayoutBackgroundTrue((dialog.context.resources.getColor(if(etName.getText().length > 0) R.color.color_585CE5 else R.color.color_B7C6D3)))
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })

    saveSl.setSafeClickListener {
        onConfirm(etName.text.toString())
        dialog.dismiss()
        KeyboardUtils.hideSoftInput(etName)
    }

    //显示
    dialog.show()
}
