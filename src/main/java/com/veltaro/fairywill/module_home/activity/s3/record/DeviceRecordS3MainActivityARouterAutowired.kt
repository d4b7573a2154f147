/*
 * Copies the nowMac and nickName string extras from the target activity's intent onto its fields,
 * keeping each field's current value when the intent has no extras or lacks that key.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Injects the nowMac and nickName intent extras into DeviceRecordS3MainActivity. */
class `DeviceRecordS3MainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException if target is not a DeviceRecordS3MainActivity.
    val substitute = target as DeviceRecordS3MainActivity
    substitute.nowMac = if (substitute.intent.extras == null) substitute.nowMac else  substitute.intent.extras!!.getString("nowMac",
        substitute.nowMac)
    substitute.nickName = if (substitute.intent.extras == null) substitute.nickName else  substitute.intent.extras!!.getString("nickName",
        substitute.nickName)
  }
}
