/*
 * Copies the "nowMac" extra from the activity's launch intent into its nowMac field. The current
 * value is kept when the extras or that key are missing.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BrushOnlineS3Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the object is null or not a BrushOnlineS3Activity.
        val target = `object` as BrushOnlineS3Activity
        val substitute = target.intent.extras
        // getString falls back to the current value when the key is absent or maps to null.
        target.nowMac = substitute?.getString("nowMac", target.nowMac) ?: target.nowMac

    }
}
