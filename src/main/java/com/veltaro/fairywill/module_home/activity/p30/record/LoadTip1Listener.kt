/*
 * Handles the two buttons of a DialogDoPopupView. Back may open the brush office screen for the
 * current MAC, and do starts an automatic refresh of the activity's refresh layout.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltaro.fairywill.module_home.R

internal class LoadTip1Listener(
    private val brushAvailable: Boolean,
    private val activity: DeviceRecordPMainActivity
) : DialogDoPopupView.OnListener {
    override fun onBack() {
        // Navigation happens only when brushAvailable was false at construction, so the back
        // button does nothing otherwise.
        if (!brushAvailable) {
            ARouter.getInstance().build("/module_home/ui/ble/BrushOfficeActivity.java")
                .withString("nowMac", activity.nowMac).navigation()
        }
    }

    override fun onDo() {
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_sl).autoRefresh()
    }
}
