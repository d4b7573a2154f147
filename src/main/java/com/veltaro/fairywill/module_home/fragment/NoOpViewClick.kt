/*
 * A single shared click callback that ignores the clicked view entirely.
 */
package com.veltaro.fairywill.module_home.fragment

import android.view.View

/** 点击回调：空处理。 */
private object NoOpViewClick : (View) -> Unit {
    override fun invoke(v: View) {}
}
