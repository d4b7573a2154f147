/*
 * Runs the verification-code step of account logout, sending a code to
 * ConstantUtil.hardwareVersion as either an email or a phone target and checking what the user
 * types back. Opening the screen picks the input by that value, shows a loading popup and sends
 * the first code; each successful send toasts, opens the keyboard after a delay and starts a
 * 60-second resend lockout. Submitting posts the entered code, and a 200 response routes onward
 * with the code attached. codeType and code carry the chosen channel and entered text between the
 * listeners and both requests.
 */
package com.veltaro.fairywill.module_mine.activity.logout

import android.os.Handler
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import com.telvedor.lib_base.ext.showSuccessToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.action.viewmodel.MineViewModel
import com.veltaro.fairywill.module_mine.databinding.ActivityLogoutVerificationBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.ixnorix.lib_net.entity.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

@Route(path = "/module_mine/ui/splash/LogoutVerificationActivity.java")
class LogoutVerificationActivity : BaseViewBingActivity<ActivityLogoutVerificationBinding>() {

    private val mineViewModel: MineViewModel by viewModel()
    /**
     * Lockout length: with take(countdownSeconds + 1) the timer emits 61 values, 60 down to 0.
     */
    private val countdownSeconds = 60L
    /**
     * Holds the running countdown so a new send can dispose the previous one.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Channel sent as source in both requests: 2 when the target matches an email pattern,
     * otherwise 1.
     */
    var codeType = 0

    /**
     * Entered code, kept so handleVerifyResult can pass it to the next screen.
     */
    var code = ""
    override fun getViewModel(): BaseViewModel? = null
    override fun inflateBinding(): ActivityLogoutVerificationBinding =
        ActivityLogoutVerificationBinding.inflate(layoutInflater)

    override fun initListener() {
        // Reads whichever input initObserver made visible, using the same email check.
        binding?.okSl?.clickNoRepeat {
            KeyboardUtils.hideSoftInput(this@LogoutVerificationActivity)
            if (RegexUtils.isEmail(ConstantUtil.hardwareVersion)) {
                code = binding?.codeEmail?.text.toString()
                codeType = 2
            } else {
                code = binding?.codePhone?.text.toString()
                codeType = 1
            }

            submitCode()
        }

        binding?.tvResend?.clickNoRepeat {
            sendCode()
        }

        // okSl accepts clicks only while the current input reports itself full.
        binding?.codePhone?.setOnTextChangeListener { text, isFull ->
            if (isFull) {
                binding?.okSl?.isClickable = true
            } else {
                binding?.okSl?.isClickable = false
            }
        }

        binding?.codeEmail?.setOnTextChangeListener { text, isFull ->
            if (isFull) {
                binding?.okSl?.isClickable = true
            } else {
                binding?.okSl?.isClickable = false
            }
        }
    }

    override fun initObserver() {
        // Disabled until an input reports full, so an empty code can't be submitted.
        binding?.okSl?.isClickable = false
        if (RegexUtils.isEmail(ConstantUtil.hardwareVersion)) {
            binding?.tipMsg?.text = getString(R.string.logout_user_text_13) + "\n" + ConstantUtil.hardwareVersion
            binding?.codeEmail?.visibility = View.VISIBLE
            binding?.codePhone?.visibility = View.GONE
            codeType = 2
        } else {
            binding?.tipMsg?.text = getString(R.string.logout_user_text_13) + "\n" + ConstantUtil.hardwareVersion
            binding?.codeEmail?.visibility = View.GONE
            binding?.codePhone?.visibility = View.VISIBLE
            codeType = 1
        }
        // Dismissed in sendCode's observer once the send response arrives.
        mContext?.showLoadingPopup("")
        sendCode()
    }

    /**
     * Both requests use the fixed type 5; each call registers a new observer bound to this
     * activity.
     */
    private fun sendCode() {
        mineViewModel.sendVerifyCode(
            fromVerify = ConstantUtil.hardwareVersion,
            type = 5,
            source = codeType
        ).observe(this@LogoutVerificationActivity) { response ->
            dismissLoadingPopup()
            handleSendCodeResult(response)
        }
    }

    private fun handleSendCodeResult(model: BaseModel?) {
        // A null or non-200 result shows the server message if there is one and starts no
        // countdown.
        if (model == null || model.code != 200) {
            model?.message?.let { message -> mContext?.let { message.showErrorToast(it) } }
            return
        }

        mContext?.let { getString(R.string.mine_info_dioalog_txt_2_4).showSuccessToast(it) }

        // Opens the keyboard 2000 ms after a successful send.
        Handler(mainLooper).postDelayed({
            showCodeKeyboard()
        }, 2000)

        startCountdown()
    }

    private fun showCodeKeyboard() {
        if (RegexUtils.isEmail(ConstantUtil.hardwareVersion)) {
            // Assumes binding is still set when the delayed call runs.
            KeyboardUtils.showSoftInput(binding?.codeEmail!!)
        } else {
            KeyboardUtils.showSoftInput(binding?.codePhone!!)
        }
    }

    private fun submitCode() {
        // handleVerifyResult dismisses this popup before any other check, including a null result.
        showLoadingPopup("")
        mineViewModel.submitVerifyCode(
            fromVerify = ConstantUtil.hardwareVersion,
            type = 5,
            source = codeType,
            code = code
        ).observe(this@LogoutVerificationActivity) { response ->
            handleVerifyResult(response)
        }
    }

    private fun handleVerifyResult(model: BaseModel?) {
        dismissLoadingPopup()
        if (model == null) return
        if (model.code == 200) {
            // On code 200, the entered code is forwarded under the key "code".
            ARouter.getInstance().build("/module_mine/ui/splash/LogoutSecondConfirmActivity.java")
                .withString("code", code)
                .navigation()
        } else {
            model.message?.let { it.showErrorToast(this) }
        }
    }

    private fun startCountdown() {
        // Stops any earlier countdown so two timers never update tvResend at once.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { remainingSeconds(it) }
            .take(countdownSeconds + 1)
            .subscribe(
                { showCountdown(it) },
                { onCountdownError(it) },
                { onCountdownFinished() }
            )
    }

    private fun remainingSeconds(currentTick: Long): Long =
        countdownSeconds - currentTick.toInt()

    private fun showCountdown(seconds: Long) {
        binding?.let {
            // For 45 seconds left this shows the label followed by "(45)", and resend stays
            // disabled.
            it.tvResend.text = "${resources.getString(R.string.logout_user_text_7)}($seconds)"
            it.tvResend.isEnabled = false
        }
    }

    private fun onCountdownError(error: Throwable) {

    }

    /**
     * Runs after the 0 is shown: restores the plain label and enables resend.
     */
    private fun onCountdownFinished() {
        binding?.let {
            it.tvResend.text = resources.getString(R.string.logout_user_text_7)
            it.tvResend.isEnabled = true
        }
    }
}
