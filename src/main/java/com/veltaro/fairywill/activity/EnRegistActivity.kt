/*
 * Screen that sends an email verification code and then checks it, for registration or for the
 * other flow chosen by isRegist. Every text change copies the email into
 * ConstantUtil.hardwareVersion and the code into ConstantUtil.macAddress. The send and verify
 * requests read those fields rather than the views. A successful send disables the code button,
 * sets codeSent and starts a 60-second countdown that re-enables it. A successful check opens
 * EnSetPwdActivity with the same isRegist. The companion object keeps the last registered instance
 * so other code can finish this screen.
 */
package com.veltaro.fairywill.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.onThrottleClick
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import com.telvedor.lib_base.ext.showSuccessToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.R
import com.veltaro.fairywill.action.viewmodel.LunchViewModel
import com.veltaro.fairywill.databinding.ActivityEnRegistBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/fairy_lunch/ui/splash/EnRegistActivity.java")
class EnRegistActivity : BaseViewBingActivity<ActivityEnRegistBinding>() {
    /**
     * Set true after a successful send and cleared when the countdown completes; while true,
     * clicks on the code button are ignored.
     */
    var codeSent = false
    private val countdownSeconds: Long = 60
    private var countdownDisposable: Disposable? = null

    // Property injection; initialized via ARouter.inject(this)
    @JvmField
    @Autowired
    var isRegist: Boolean = true

    private val viewModel: LunchViewModel by viewModel()

    override fun initView() {
        super.initView()
        // Fills isRegist from the launching route's extras; without it isRegist keeps its default
        // of true.
        ARouter.getInstance().inject(this)
        // Stores this activity in the companion object so finishInstance can close it from
        // elsewhere.
        register(this)
    }

    override fun initData() {
        super.initData()
        binding?.let { binding ->
            binding.nameTv.text = when (isRegist) {
                true -> resources.getString(R.string.login_txt_en_7_1)
                else -> resources.getString(R.string.login_txt_en_7_2)
            }
            // The code button stays disabled until text is inserted into the email field.
            binding.codeTv.isEnabled = false
            codeSent = false
            binding.backIv.onThrottleClick {
                finish()
            }
            binding.etEmails.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // count > 0 means characters were inserted. Deleting text never disables the
                    // button again; an emptied field is instead ignored by the click handler's
                    // isNotEmpty check.
                    if (count > 0) {
                        binding.codeTv.isEnabled = true
                    }
                    // The typed email is later sent as fromVerify by both requestSendCode and
                    // requestVerifyCode.
                    ConstantUtil.hardwareVersion = binding.etEmails.text.toString()
                    updateNextButton(
                        binding.etEmails.text.toString(),
                        binding.etCode.text.toString()
                    )
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            binding.etCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                    // The typed code is later sent as the code parameter of requestVerifyCode.
                    ConstantUtil.macAddress = binding.etCode.text.toString()
                    updateNextButton(
                        binding.etEmails.text.toString(),
                        binding.etCode.text.toString()
                    )
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            binding.codeTv.onThrottleClick {
                if (codeSent) return@onThrottleClick
                // An empty email does nothing. A non-empty one that fails RegexUtils.isEmail shows
                // an error toast instead of sending.
                if (binding.etEmails.text.isNotEmpty()) {
                    if (!RegexUtils.isEmail(binding.etEmails.text)) {
                        showErrorToast(resources.getString(R.string.mine_info_dioalog_txt_2_3),
                            this@EnRegistActivity)
                        return@onThrottleClick
                    }
                    requestSendCode()
                }
            }
            binding.nextLl.onThrottleClick {
                requestVerifyCode()
            }
        }
        // Lift the next button above the soft keyboard while it is shown
        KeyboardUtils.registerSoftInputChangedListener(this@EnRegistActivity.window) { height ->
            val layoutParams = binding?.nextLl?.layoutParams as RelativeLayout.LayoutParams
            // A height of 0 means the keyboard is hidden, so the margin returns to qb_px_50.
            // Otherwise the button sits qb_px_10 above the keyboard, e.g. 800 + qb_px_10 for an
            // 800 px keyboard.
            if (height == 0) {
                layoutParams.bottomMargin = resources.getDimension(R.dimen.qb_px_50).toInt()
            } else {
                layoutParams.bottomMargin = height + resources.getDimension(R.dimen.qb_px_10).toInt()
            }
            binding?.nextLl?.setLayoutParams(layoutParams)
        }
    }

    override fun inflateBinding(): ActivityEnRegistBinding {
        return ActivityEnRegistBinding.inflate(layoutInflater)
    }

    /**
     * Next is enabled, with the rectangle_2_2 background, only when both the email and the code
     * are non-empty.
     */
    private fun updateNextButton(email: String, code: String) {
        binding?.let {
            if (email.isNotEmpty() && code.isNotEmpty()) {
                it.nextLl.isEnabled = true
                it.nextLl.setBackgroundResource(R.drawable.rectangle_2_2)
            } else {
                it.nextLl.isEnabled = false
                it.nextLl.setBackgroundResource(R.drawable.rectangle_2)
            }
        }
    }

    private fun requestVerifyCode() {
        showLoadingPopup(this, "")
        // Type is 1 for registration and 2 otherwise, with source fixed at 2, matching the values
        // requestSendCode used.
        viewModel.verifyCode(
            ConstantUtil.hardwareVersion,
            if (isRegist) 1 else 2, 2, ConstantUtil.macAddress)
            .observe(this) { model ->
                dismissLoadingPopup()
                // Only code 200 navigates. Otherwise the server message is toasted if present, and
                // a null model only dismisses the loading popup.
                if (model != null && model.code == 200) {
                    ARouter.getInstance().build("/fairy_lunch/ui/splash/EnSetPwdActivity.java")
                        .withBoolean("isRegist", isRegist)
                        .navigation()
                } else { model?.message?.let { msg -> showErrorToast(msg, this) } }
        }
    }

    private fun startCountdown() {
        // interval emits 0, 1, 2… starting at once; map turns these into 60, 59, …, 0; take(61)
        // stops after 0 so the completion handler runs. Each tick shows the number followed by the
        // login_txt_7 suffix.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { countdownSeconds - it.toInt() }
            .take(countdownSeconds + 1)
            .subscribe(
                { binding?.codeTv?.setText(it.toString() + resources.getString(R.string.login_txt_7)) },
                { /* ignore */ },
                {
                    // Restores the label, re-enables the button and clears codeSent. If binding is
                    // null at completion, codeSent stays true.
                    binding?.let {
                        it.codeTv.setText(resources.getString(R.string.login_txt_6_1))
                        it.codeTv.isEnabled = true
                        codeSent = false
                    }
                }
            )
    }

    private fun requestSendCode() {
        // The loading popup is shown only when a context is available.
        context?.let { showLoadingPopup(it, "") }
        viewModel.sendVerifyCode(ConstantUtil.hardwareVersion,
            if (isRegist) 1 else 2, 2) .observe(this) { model ->
            dismissLoadingPopup()
            if (model != null && model.code == 200) {
                val msg = resources.getString(R.string.mine_info_dioalog_txt_2_4)
                showSuccessToast(msg, this@EnRegistActivity)
                // Disables the button and marks the code as sent before the countdown starts, so
                // repeat clicks are ignored straight away.
                binding?.codeTv?.isEnabled = false
                codeSent = true
                startCountdown()
            } else { model?.message?.let { msg -> showErrorToast(msg, this) } }
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    companion object {
        /**
         * Holds the last activity passed to register, shared across the whole process.
         */
        private var instance: EnRegistActivity? = null
        fun getInstance(): EnRegistActivity? = instance
        fun setInstance(activity: EnRegistActivity?) { instance = activity }

        fun register(aActivityin: EnRegistActivity) { setInstance(aActivityin) }

        /**
         * Finishes the last registered instance, if there is one.
         */
        fun finishInstance() { getInstance()?.finish() }
    }
}
