/*
 * Copies the "nowMac" and "nickName" extras from the launching intent into a
 * DeviceRecordPMainActivity when inject is called with that activity.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DeviceRecordPMainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DeviceRecordPMainActivity
    // If there are no extras or the key is absent, the field keeps its current value. A target of
    // any other type makes the cast above throw.
    substitute.nowMac = if (substitute.intent.extras == null) substitute.nowMac else substitute.intent.extras!!.getString("nowMac", substitute.nowMac)
    substitute.nickName = if (substitute.intent.extras == null) substitute.nickName else substitute.intent.extras!!.getString("nickName", substitute.nickName)
  }
}
