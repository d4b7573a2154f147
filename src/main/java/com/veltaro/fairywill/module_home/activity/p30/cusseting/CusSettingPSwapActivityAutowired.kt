/*
 * Fills the two route fields of CusSettingPSwapActivity from its launch intent when ARouter.inject
 * is called on it. Each field keeps its current value when the intent has no extras or lacks that
 * key.
 */
package com.veltaro.fairywill.module_home.activity.p30.cusseting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CusSettingPSwapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // The serialization service is looked up on each inject, though this class reads only
        // plain string extras.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CusSettingPSwapActivity
        // The current field value is the fallback in getString, so an absent "nowMac" or
        // "bindingId" key leaves the field as it was.
        substitute.nowMac = if (substitute.intent.extras == null) substitute.nowMac else substitute.intent.extras!!.getString(
            "nowMac", substitute.nowMac)
        substitute.bindingId = if (substitute.intent.extras == null) substitute.bindingId else substitute.intent.extras!!.getString(
            "bindingId", substitute.bindingId)
    }
}
