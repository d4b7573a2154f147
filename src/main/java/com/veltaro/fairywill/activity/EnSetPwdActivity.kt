/*
 * Lets the user enter a password and then either register or reset by email through
 * LunchViewModel, depending on isRegist. Each edit copies the text into ConstantUtil.deviceId,
 * which the next button's validation and both requests read. The button is enabled only while the
 * field is non-empty. A request that returns code 200 shows a toast, waits 200 ms, then closes
 * EnRegistActivity and this screen. A soft keyboard listener keeps the button above the keyboard.
 */
package com.veltaro.fairywill.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.RelativeLayout

import androidx.lifecycle.rxLifeScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.onDebouncedClick
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showSuccessToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.UserUtil
import com.veltaro.fairywill.R
import com.veltaro.fairywill.action.viewmodel.LunchViewModel
import com.veltaro.fairywill.databinding.ActivityEnSetpwdBinding

import kotlinx.coroutines.delay

import org.koin.androidx.viewmodel.ext.android.viewModel

//设置密码页面
@Route(path = "/fairy_lunch/ui/splash/EnSetPwdActivity.java")
class EnSetPwdActivity: BaseViewBingActivity<ActivityEnSetpwdBinding>() {

    /**
     * Filled by the ARouter inject call in initView; true picks emailRegister, false picks
     * resetByEmail, and it also picks the button label.
     */
    @Autowired
    @JvmField
    var isRegist = true

    private val viewModel by viewModel<LunchViewModel>()

    /**
     * Returns the same Koin-provided instance used by emailRegister and resetByEmail, so the base
     * class and this screen share one view model.
     */
    override fun getViewModel(): BaseViewModel  = getLunchViewModel()

    override fun inflateBinding(): ActivityEnSetpwdBinding = ActivityEnSetpwdBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        mBinding.backIv.setOnClickListener { finish() }
        mBinding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The whole current text is stored, so validation and the request always use the
                // latest input rather than a copy taken at click time.
                ConstantUtil.deviceId = s.toString()
                updateNextButton(mBinding.etPwd.text.toString())
            }
        })
        mBinding.nextLl.onDebouncedClick {
            // 校验密码格式
            if (UserUtil.isLetterDigit(ConstantUtil.deviceId) && ConstantUtil.deviceId.length in 8..16) {
                // A true result rejects the password with pwd_vertify_tip_01 before any request is
                // sent.
                val msgType = UserUtil.inputJudge(ConstantUtil.deviceId)
                if (msgType) {
                    val pwdVs = resources.getString(R.string.pwd_vertify_tip_01)
                    showErrorToast(pwdVs, this)
                    return@onDebouncedClick
                }
                 if (isRegist){
                     emailRegister()
                }else{
                     resetByEmail()
                }
            } else {
                showErrorToast(resources.getString(R.string.mine_info_dioalog_txt_2_2), this)
            }
        }

        // bottom is the soft keyboard height; 0 means hidden, so the margin falls back to
        // qb_px_50, otherwise a height of 800 gives 800 plus qb_px_10.
        KeyboardUtils.registerSoftInputChangedListener(window) { bottom ->
            val layoutParams = (mBinding?.nextLl?.layoutParams as RelativeLayout.LayoutParams)
            if (bottom == 0){
                layoutParams.bottomMargin = resources.getDimension(R.dimen.qb_px_50).toInt()
            }else{
                layoutParams.bottomMargin = bottom + resources.getDimension(R.dimen.qb_px_10).toInt()
            }
            mBinding?.nextLl?.layoutParams = layoutParams
        }

    }

    override fun initView() {
        super.initView()
        // The isRegist read on the next line only reflects the routed value after this injection.
        ARouter.getInstance().inject(this)
        mBinding?.nextTv?.text = resources.getString(if (isRegist) R.string.login_txt_5_2 else  R.string.btn_do_finish)
    }

    /**
     * 更新下一步按键状态
     */
    fun updateNextButton(text: String) {
        // An empty field disables the button, so the click checks run only once something is
        // typed.
        if (text.isNotEmpty()) {
            mBinding?.nextLl?.isEnabled = true
            mBinding?.nextLl?.setBackgroundResource(R.drawable.rectangle_2_2)
        } else {
            mBinding?.nextLl?.isEnabled = false
            mBinding?.nextLl?.setBackgroundResource(R.drawable.rectangle_2)
        }
    }

    fun emailRegister(){
        getLunchViewModel().registerByEmail(ConstantUtil.hardwareVersion,getLanguageCode(),ConstantUtil.macAddress,ConstantUtil.deviceId).observe(this) {
            dismissLoadingPopup()
            // Only code 200 counts as success; otherwise the server message is shown, and a null
            // result or message shows nothing.
            if (it?.code == 200){
                showSuccessToast( resources.getString(R.string.login_txt_5_1), this)
                // The 200 ms delay runs in a lifecycle-bound scope, so it is dropped if this
                // screen is destroyed first.
                rxLifeScope.launch {
                    delay(200)
                    EnRegistActivity.finishInstance()
                    finish()
                }
            }else{
                it?.message?.apply {
                    showErrorToast(this, this@EnSetPwdActivity)
                }
            }
        }
    }
    fun resetByEmail(){
        // Same flow as emailRegister but calls resetPassword and shows login_txt_en_7_3 on
        // success.
        getLunchViewModel().resetPassword(ConstantUtil.hardwareVersion,getLanguageCode(),ConstantUtil.macAddress,ConstantUtil.deviceId).observe(this) {
            dismissLoadingPopup()
            if (it?.code == 200){
                showSuccessToast( resources.getString(R.string.login_txt_en_7_3), this)
                rxLifeScope.launch {
                    delay(200)
                    EnRegistActivity.finishInstance()
                    finish()
                }
            }else{
                it?.message?.apply {
                    showErrorToast(this, this@EnSetPwdActivity)
                }
            }
        }
    }

    fun getLunchViewModel():LunchViewModel{
        return viewModel
    }


}
