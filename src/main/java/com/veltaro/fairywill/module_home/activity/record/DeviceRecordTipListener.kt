/*
 * Handles the two buttons of a tip popup on the record screen. Back opens the brush office screen
 * and passes the current nowMac. Do starts a refresh of the record list layout.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltaro.fairywill.module_home.R

class DeviceRecordTipListener(
    private val skipNavigation: Boolean,
    private val activity: DeviceRecordMainActivity
) : DialogDoPopupView.OnListener {
    override fun onBack() {
        // When skipNavigation is true, back does nothing.
        if (!skipNavigation)
            ARouter.getInstance()
                .build("/module_home/ui/ble/BrushOfficeActivity.java")
                .withString("nowMac", activity.nowMac)
                .navigation()
    }

    override fun onDo() {
        // autoRefresh runs the layout's refresh as if the user had pulled it.
        activity.findViewById<SmartRefreshLayout>(R.id.refresh_sl).autoRefresh()
    }

}
