/*
 * ARouter's inject passes the activity here, and the activity must be a CusSettingSwapActivity or
 * the cast throws a ClassCastException. The nowMac and bindingId string extras are then copied
 * into its fields.
 */
package com.veltaro.fairywill.module_home.activity.cussetting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter finds this injector by the activity's class name followed by $$ARouter$$Autowired, so
 * renaming either one breaks injection.
 */
class `CusSettingSwapActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    // The serialization service is fetched but only string extras are read here, so it is never
    // used.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CusSettingSwapActivity
    // If the intent has no extras, or the key is missing, the field keeps its current value, which
    // starts as an empty string.
    substitute.nowMac = substitute.intent.extras?.getString("nowMac", substitute.nowMac) ?: substitute.nowMac
    // bindingId falls back the same way as nowMac.
    substitute.bindingId = substitute.intent.extras?.getString("bindingId", substitute.bindingId) ?: substitute.bindingId
  }
}
