/*
 * Copies the "nowMac" string extra from the activity's intent into its nowMac field, keeping the
 * current value when there are no extras or no such key; it also looks up ARouter's serialization
 * service.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BrushOfficeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BrushOfficeActivity
        substitute.nowMac = if (null == substitute.intent.extras) substitute.nowMac else substitute.intent.extras!!.getString("nowMac", substitute.nowMac)
    }
}
