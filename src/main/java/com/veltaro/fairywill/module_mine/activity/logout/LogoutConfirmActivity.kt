/*
 * First step of the account cancellation flow. It only waits for the continue button and then
 * routes by path to the verification screen, passing no extras.
 */
package com.veltaro.fairywill.module_mine.activity.logout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ext.clickWithInterval
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_mine.databinding.ActivityLogoutConfirmBinding

@Route(path = "/module_mine/ui/splash/LogoutConfirmActivity.java")
class LogoutConfirmActivity: BaseViewBingActivity<ActivityLogoutConfirmBinding>() {

    override fun inflateBinding() = ActivityLogoutConfirmBinding.inflate(layoutInflater)
    override fun getViewModel(): BaseViewModel? = null

    override fun initListener() {
        // The button is reached through the nullable binding, so no listener is attached if
        // binding is null.
        binding?.continueSl?.clickWithInterval {
            ARouter.getInstance().build("/module_mine/ui/splash/LogoutVerificationActivity.java").navigation()
        }
    }
}
