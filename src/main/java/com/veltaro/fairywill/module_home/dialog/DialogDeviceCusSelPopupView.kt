/*
 * Shows a bottom sheet that lets the user pick one customization image for the device model given
 * by type, then reports the pick. onCreate builds a DevicePicMudel list whose entries and layout
 * depend on type, hands it to DevicesSelAdapter preselected at idnex, and moves the adapter's
 * selected position on each row tap. The save control dismisses the sheet and then passes type and
 * the adapter's current selected position to onListener, so a save without any tap still reports
 * idnex.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvedor.lib_base.config.ConstantUtil
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.DevicePicMudel
import com.veltaro.fairywill.module_home.dialog.adapter.DevicesSelAdapter
import kotlinx.android.synthetic.main.dialog_device_cus_do_sel.*

/** 设备定制选择  */
class DialogDeviceCusSelPopupView(
    context: Context,
    var type: String,
    var idnex: Int,

    ) : BottomPopupView(context) {
    // Set by the caller before the sheet is shown; while it is null, saving only dismisses.
    var onListener: OnListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_cus_do_sel
    }

    override fun onCreate() {
        super.onCreate()
        val dataList = mutableListOf<DevicePicMudel>()


        val devicesSelAdapter: DevicesSelAdapter = DevicesSelAdapter(context)
        // Applied before the list is loaded, so the first bind already marks idnex; the value is
        // not checked against how many entries type produces.
        devicesSelAdapter.setSelectedPosition(idnex)
        cus_device_rv.adapter = devicesSelAdapter

        // p30Model and s2Model share one single-entry vertical list, while k7sModel and any type
        // matched by no branch get three entries in a three-column grid; for example, an unmatched
        // type shows the three p80s images.
        if (type == ConstantUtil.p30Model || type == ConstantUtil.s2Model) {
            dataList.add(
                DevicePicMudel(
                    R.mipmap.img_s2_04_n,
                    R.mipmap.img_s2_04_s,
                    "", 0
                )
            )

            cus_device_rv.layoutManager = LinearLayoutManager(devicesSelAdapter.context)

        } else if (type == ConstantUtil.s3Model) {
            dataList.add(
                DevicePicMudel(
                    R.mipmap.img_s3_n,
                    R.mipmap.img_s3_s,
                    "", 0
                )
            )

            cus_device_rv.layoutManager = LinearLayoutManager(devicesSelAdapter.context)

        } else if (type == ConstantUtil.k7sModel) {
            dataList.add(
                DevicePicMudel(
                    R.mipmap.img_k7s_05_n,
                    R.mipmap.img_k7s_05_s,
                    "", 0
                )
            )

            // The last constructor argument counts 0, 1, 2 in the order entries are added, so it
            // equals each entry's position in dataList.
            dataList.add(
                DevicePicMudel(
                    R.mipmap.img_k7s_07_n,
                    R.mipmap.img_k7s_07_s,
                    "", 1
                )
            )

            dataList.add(
                DevicePicMudel(
                    R.mipmap.img_k7s_06_n,
                    R.mipmap.img_k7s_06_s,
                    "", 2
                )
            )

            cus_device_rv.layoutManager = GridLayoutManager(devicesSelAdapter.context, 3)
        } else {

            dataList.add(
                DevicePicMudel(
                    R.mipmap.img_p80s_01_n,
                    R.mipmap.img_p80s_01_s,
                    "", 0
                )
            )

            dataList.add(
                DevicePicMudel(
                    R.mipmap.img_p80s_02_n,
                    R.mipmap.img_p80s_02_s,
                    "", 1
                )
            )

            dataList.add(
                DevicePicMudel(
                    R.mipmap.img_p80s_03_n,
                    R.mipmap.img_p80s_03_s,
                    "", 2
                )
            )

            cus_device_rv.layoutManager = GridLayoutManager(devicesSelAdapter.context, 3)
        }

        devicesSelAdapter.setList(dataList)
        devicesSelAdapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            devicesSelAdapter.setSelectedPosition(position)
            // A full refresh rebinds every row after the selected position changes, so both the
            // previously selected row and the tapped row are redrawn.
            devicesSelAdapter.notifyDataSetChanged()
        }

        save_sl.setOnClickListener {
            // dismiss() runs before the callback, and the position is read from the adapter at
            // save time rather than captured earlier.
            dismiss()
            onListener?.onSelected(
                type,
                devicesSelAdapter.getSelectedPosition()
            )
        }

    }


    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
    }

    // Receives type unchanged with the chosen position; for example, a k7sModel sheet saved after
    // tapping the third tile passes index 2.
    interface OnListener {
        fun onSelected(
            type: String,
            index: Int
        )
    }
}
