/*
 * Copies the launching intent's jumpType and nowMac extras into a BrushPublicSetActivity through
 * ARouter's ISyringe hook.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter 参数注入类 */
class `BrushPublicSetActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BrushPublicSetActivity
        // The current value is both the lookup default and the fallback when extras is null, so a
        // missing bundle or key leaves the field as it was.
        substitute.jumpType = substitute.intent.extras?.getString(
            "jumpType",
            substitute.jumpType
        )?:substitute.jumpType
        substitute.nowMac = substitute.intent.extras?.getString(
            "nowMac",
            substitute.nowMac
        )?:substitute.nowMac
    }
}
