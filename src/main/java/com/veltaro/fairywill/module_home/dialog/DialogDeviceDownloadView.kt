/*
 * Shows a bottom sheet that lists the TestDeviceData items passed in as dataList and reports the
 * one the user taps. onCreate attaches a vertical LinearLayoutManager and a DevicesDownlaodAdapter
 * and loads dataList into the adapter. A row tap dismisses the sheet and hands that row's item to
 * onListener, while the close control dismisses with no callback.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvedor.lib_base.ext.clickNoRepeat
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.TestDeviceData
import com.veltaro.fairywill.module_home.dialog.adapter.DevicesDownlaodAdapter
import kotlinx.android.synthetic.main.dialog_device_download.*

/** 设备数据下载列表  */
class DialogDeviceDownloadView(
    context: Context,
    var dataList: MutableList<TestDeviceData>,

    ) : BottomPopupView(context) {
    var onListener: OnListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_download
    }

    override fun onCreate() {
        super.onCreate()

        data_rv.layoutManager = LinearLayoutManager(context)

        val devicesDownlaodAdapter: DevicesDownlaodAdapter = DevicesDownlaodAdapter(context)
        data_rv.adapter = devicesDownlaodAdapter
        devicesDownlaodAdapter.setList(dataList)
        devicesDownlaodAdapter.setOnItemClickListener{ quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            dismiss()
            // The item is looked up in the adapter's data at the tapped position; the null-safe
            // apply skips the callback for a null entry.
            val item = devicesDownlaodAdapter.data[position]
            item?.apply { onListener?.onDataSelected(this) }
        }

        close_sl.clickNoRepeat {
            dismiss()
        }



    }



    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
    }

    interface OnListener {
        fun onDataSelected(data: TestDeviceData)
    }
}
