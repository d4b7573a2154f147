/*
 * When ARouter injects, fills UserInfoActivity's userInfoStr from the launching intent's
 * "userInfoStr" string extra. inject casts its target, so any other object throws
 * ClassCastException.
 */
package com.veltaro.fairywill.module_mine.activity.userinfo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserInfoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as UserInfoActivity
    // A missing extra keeps the field's current value.
    substitute.userInfoStr = substitute.intent.getStringExtra("userInfoStr") ?: substitute.userInfoStr
  }
}
