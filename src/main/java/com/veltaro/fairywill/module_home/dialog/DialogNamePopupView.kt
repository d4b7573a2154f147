/*
 * Shows a bottom sheet for editing a name, prefilled with the constructor's name and capped at 11
 * bytes of input. A text watcher keeps the save button's clickability and colours in step with
 * whether the field is empty. Pressing save passes the current text to onListener and then closes
 * the sheet.
 */
package com.veltaro.fairywill.module_home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.telvedor.lib_base.ext.InputFilter
import com.telvedor.lib_base.ext.clickWithDebounce
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_device_name.*

@SuppressLint("ViewConstructor")
class DialogNamePopupView(
    context: Context,
    var name: String
) :
    BottomPopupView(context){

    var onListener: OnListener? = null
    // Adds the layout from getImplLayoutId into the popup, so the view references used in onCreate
    // can be found.
    init {
        addInnerContent()
    }
    override fun onCreate() {
        super.onCreate()

        // The name is set before the watcher is attached, so the prefilled text does not trigger
        // it. The save button keeps its layout state until the first edit.
        et_name.setText(name)
        // The limit counts bytes, not characters, so multi-byte characters reach it sooner.
        InputFilter.setMaxByteLength(et_name,11)
        et_name.addTextChangedListener(object  :TextWatcher{
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                // An empty field makes the button unclickable and grey. Any text makes it
                // clickable and coloured, and both background calls get the same colour.
                save_sl.isClickable = et_name.text.isNotEmpty()
                save_sl.setLayoutBackground(context.resources.getColor(if(et_name.text.isNotEmpty()) R.color.color_585CE5 else R.color.color_B7C6D3))
                save_sl.setLayoutBackgroundTrue(context.resources.getColor( if(et_name.text.isNotEmpty()) R.color.color_585CE5 else R.color.color_B7C6D3))

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Any text entered is passed to the listener, and the sheet closes whether or not a
        // listener is set.
        save_sl.clickWithDebounce {
            onListener?.onNameEntered(et_name.text.toString())
            dismiss()
        }


    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_name
    }
    interface OnListener{
        fun onNameEntered(type:String)
    }

}
