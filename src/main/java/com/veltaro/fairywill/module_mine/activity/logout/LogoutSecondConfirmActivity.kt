/*
 * Final confirmation before account cancellation. ARouter fills code from the route extras, and
 * the view shows a label with ConstantUtil.hardwareVersion appended. A tap on the logout button
 * sends code to MineViewModel.verifyCode behind a loading popup. Only a response code of 200 leads
 * to logout() and finishing this screen; any other code shows the response message as an error
 * toast.
 */
package com.veltaro.fairywill.module_mine.activity.logout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.clickWithInterval
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.action.viewmodel.MineViewModel
import com.veltaro.fairywill.module_mine.databinding.ActivityLogoutSecondConfirmBinding
import kotlin.jvm.JvmField
import org.ixnorix.lib_net.util.ext.otherwise
import org.ixnorix.lib_net.util.ext.yes
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 注销二次确认
 */
@Route(path = "/module_mine/ui/splash/LogoutSecondConfirmActivity.java")
class LogoutSecondConfirmActivity: BaseViewBingActivity<ActivityLogoutSecondConfirmBinding>() {

    override fun inflateBinding() = ActivityLogoutSecondConfirmBinding.inflate(layoutInflater)
    override fun getViewModel(): BaseViewModel? = null

    //跳转携带参数
    @JvmField
    @Autowired
    var code = ""

    /**
     * Resolved lazily through Koin on first use, which is the first logout tap.
     */
    private val mineViewModel : MineViewModel by viewModel()

    override fun initView() {
        // Must run before any tap so that code holds the routed value when verifyCode is called.
        ARouter.getInstance().inject(this)
        binding?.userNameTv?.text = getString(R.string.logout_user_text_14) + ConstantUtil.hardwareVersion
    }

    override fun initListener() {
        binding?.logoutSl?.clickWithInterval {
            mContext?.let { showLoadingPopup(it, "") }
            // Each tap makes a new verifyCode call and observes its result with this activity as
            // lifecycle owner.
            mineViewModel.verifyCode(code).observe(this){
                dismissLoadingPopup()
                (it.code == 200).yes {
                    logout()
                    finish()
                }.otherwise {
                    showErrorToast(it.message, this)
                }
            }
        }
    }
}
