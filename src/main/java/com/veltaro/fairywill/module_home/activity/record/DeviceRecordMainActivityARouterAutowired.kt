/*
 * Copies the nowMac and nickName intent extras into a DeviceRecordMainActivity. Each field keeps
 * its current value when the intent has no extras or the key is missing, because that value is
 * passed as the getString default.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * DESCRIPTION:
 * @see DeviceRecordMainActivity 类的自动属性注入
 * */
class `DeviceRecordMainActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a DeviceRecordMainActivity makes this cast throw a
        // ClassCastException.
        val substitute = target as DeviceRecordMainActivity
        substitute.nowMac =
            if (substitute.intent.extras == null) substitute.nowMac else substitute.intent.extras!!.getString(
                "nowMac", substitute.nowMac
            )
        substitute.nickName =
            if (substitute.intent.extras == null) substitute.nickName else substitute.intent.extras!!.getString(
                "nickName", substitute.nickName
            )
    }


}
