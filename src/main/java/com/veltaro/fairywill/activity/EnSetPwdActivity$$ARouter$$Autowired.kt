package com.veltaro.fairywill.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * On ARouter inject, sets EnSetPwdActivity's isRegist from the launch intent's extra of the same
 * name. It looks up the SerializationService first, then casts the target, so any other target
 * type throws ClassCastException.
 */
class `EnSetPwdActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as EnSetPwdActivity
    // A missing extra keeps the field's current value.
    substitute.isRegist = substitute.intent.getBooleanExtra("isRegist", substitute.isRegist)
  }
}
