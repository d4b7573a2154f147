/*
 * Handles the two dialog actions. Back opens the brush office screen for the activity's current
 * device unless stayHere is set, and the action button refreshes the record list.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltaro.fairywill.module_home.R

class LoadTip1Listener(
    private val stayHere: Boolean,
    private val activity: DeviceRecordS3MainActivity
) : DialogDoPopupView.OnListener {
    override fun onBack() {
        if (!stayHere) {
            ARouter.getInstance().build("/module_home/ui/ble/BrushOfficeActivity.java").withString("nowMac", activity.nowMac)
                .navigation()
        }
    }

    override fun onDo() {
        // autoRefresh plays the refresh animation and fires the layout's refresh listener.
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_sl).autoRefresh()
    }
}
