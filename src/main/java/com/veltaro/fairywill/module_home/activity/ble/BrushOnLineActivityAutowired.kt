/*
 * Copies the nowMac extra of the launching intent into a BrushOnLineActivity, and keeps the
 * field's current value when there are no extras or the key is missing.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills BrushOnLineActivity's nowMac from its launch extras, as ARouter's inject looks it up by this name. */
class `BrushOnLineActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any?) {
        val target = `object` as BrushOnLineActivity
        target.nowMac = target.intent.extras?.getString("nowMac", target.nowMac) ?: target.nowMac
    }
}
