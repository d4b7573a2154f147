/*
 * Runs when a route opens BrushOnLinePActivity. inject casts the target and fetches the
 * serialization service. It then copies the "nowMac" string extra, keeping the field's current
 * value if there are no extras or no such key.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
  * This is generated code. Do not modify!
  */
public class `BrushOnLinePActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    `object`as BrushOnLinePActivity
    `object`.nowMac= `object`.intent.extras?.getString("nowMac",`object`.nowMac) ?: `object`.nowMac
  }
}
