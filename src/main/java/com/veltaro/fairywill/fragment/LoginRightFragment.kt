/*
 * Runs the verification-code step of the login flow: it requests a code from LunchViewModel, shows
 * a 60-second countdown on codeTv, and reports what the user typed. The typed code is stored in
 * ConstantUtil.macAddress, and a SPLASH_LOGIN_EVENT is sent with 3 when the code is complete or 1
 * when it is not. The requested flag links setUserVisibleHint, the countdown and the failure
 * branch. It is set before the automatic request and cleared whenever codeTv is enabled again.
 * viewInitialized keeps visibility changes from doing anything until initObserver has wired the
 * views.
 */
package com.veltaro.fairywill.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import com.telvedor.lib_base.ext.showSuccessToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.R
import com.veltaro.fairywill.action.viewmodel.LunchViewModel
import com.veltaro.fairywill.databinding.FragmentRightSplashBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginRightFragment : BaseViewBingFragment<FragmentRightSplashBinding>() {

    /**
     * Set to true only in setUserVisibleHint, just before the automatic request, and cleared when
     * the countdown ends or the request fails, so the next time the page becomes visible it
     * requests again; tapping codeTv ignores this flag.
     */
    var requested = false
    /**
     * Becomes true in initObserver; until then setUserVisibleHint returns without touching the
     * binding or sending events.
     */
    var viewInitialized = false
    /**
     * Takes the values 0 to 3 and selects value1Et through value4Et in updateFocus.
     */
    var focusIndex = 0
    /**
     * Kept so that startCountdown can dispose of an earlier timer before it starts a new one.
     */
    private var countdownDisposable: Disposable? = null
    val lunchViewModel: LunchViewModel by viewModel()
    private val countdownSeconds = 60L

    /**
     * Joins the four parts in order, so "1","2","3","4" gives "1234" and event 3; if any part is
     * empty, for example "1","","3","4", macAddress is cleared and event 1 is sent instead.
     */
    fun submitCode(text1: String, text2: String, text3: String, text4: String) {
        val code = text1 + text2 + text3 + text4
        if (text1.isNotEmpty() && text2.isNotEmpty() && text3.isNotEmpty() && text4.isNotEmpty()) {
            ConstantUtil.macAddress = code
            sendData("SPLASH_LOGIN_EVENT", 3)
        } else {
            ConstantUtil.macAddress = ""
            sendData("SPLASH_LOGIN_EVENT", 1)
        }
    }

    fun startCountdown() {
        // Without this, a second request during a countdown would leave two timers writing to
        // codeTv.
        countdownDisposable?.dispose()
        // interval(0, 1) emits 0 at once and then once per second; map turns tick n into 60 - n,
        // and take(61) stops after the value 0, so the user sees 60, 59 … 0 over 60 seconds.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { countdownSeconds - it.toInt() }
            .take(countdownSeconds + 1)
            .subscribe({ remaining ->
                binding?.run {
                    // Shows the remaining seconds followed by a resource suffix and keeps codeTv
                    // disabled so it can't be tapped during the countdown.
                    codeTv.text = "$remaining" + resources.getString(R.string.login_txt_7)
                    codeTv.isEnabled = false
                }
            }, {
                // ignore
            }, {
                // Runs after 0 has been shown and restores the button text, enables it again and
                // clears requested.
                binding?.run {
                    codeTv.text = resources.getString(R.string.login_txt_6_1)
                    codeTv.isEnabled = true
                    requested = false
                }
            })
    }

    /**
     * Shows a loading popup and observes the LiveData from sendVerifyCode (hardwareVersion, 3, 1)
     * with this fragment as lifecycle owner; needs mContext to be non-null at call time.
     */
    fun requestLoginInfo() {
        showLoadingPopup(mContext!!, "")
        lunchViewModel.sendVerifyCode(ConstantUtil.hardwareVersion, 3, 1).observe(this) {
            dismissLoadingPopup()
            // A null result counts as a failure, as does any code other than 200.
            if (it != null && it.code == 200) {
                mContext?.run {
                    showSuccessToast(this@LoginRightFragment.resources.getString(R.string.mine_info_dioalog_txt_2_4), this)
                }
                startCountdown()
            } else {
                it?.message?.let {
                    mContext?.run { showErrorToast(it, this) }
                }
                binding?.run {
                    codeTv.text = resources.getString(R.string.login_txt_6_1)
                    codeTv.isEnabled = true
                    requested = false
                }
            }
        }
    }

    /**
     * Any focusIndex outside 0 to 3 falls through the when and leaves focus unchanged.
     */
    fun updateFocus() {
        binding?.run {
            when (focusIndex) {
                0 -> {
                    value1Et.requestFocus()
                    value1Et.isFocusable = true
                }

                1 -> {
                    value2Et.requestFocus()
                    value2Et.isFocusable = true
                }

                2 -> {
                    value3Et.requestFocus()
                    value3Et.isFocusable = true
                }

                3 -> {
                    value4Et.requestFocus()
                    value4Et.isFocusable = true
                }
            }
        }
    }

    /**
     * Wraps from the fourth field back to the first, so 3 becomes 0.
     */
    fun nextFocus() {
        focusIndex++
        if (focusIndex > 3) {
            focusIndex = 0
        }
        updateFocus()
    }

    /**
     * Stops at the first field: from 2 it goes to 1, and from 0 it stays at 0.
     */
    fun previousFocus() {
        focusIndex--
        if (focusIndex <= 0) {
            focusIndex = 0
        }
        updateFocus()
    }

    override fun inflateBinding(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentRightSplashBinding {
        // Inflates with the fragment's own layoutInflater, not the inflater argument.
        return FragmentRightSplashBinding.inflate(layoutInflater)
    }

    /**
     * No base view model is supplied; lunchViewModel comes from Koin instead.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun initData() {
        super.initData()
    }

    override fun initObserver() {
        viewInitialized = true
        binding!!.run {
            backIv.setOnClickListener {
                sendData("SPLASH_TYPE_EVENT", 0)
            }
            codeTv.setOnClickListener {
                requestLoginInfo()
            }
            // Shows a prefix string followed by ConstantUtil.hardwareVersion.
            codeId.text = resources.getString(R.string.login_txt_china_2) + ConstantUtil.hardwareVersion
            // Applies the same rule as submitCode to the single code view: a completed input
            // stores the text and sends 3, anything else clears macAddress and sends 1.
            codeTxt.setOnTextChangeListener { text, isInputCompleted ->
                if (isInputCompleted) {
                    ConstantUtil.macAddress = text
                    sendData("SPLASH_LOGIN_EVENT", 3)
                } else {
                    ConstantUtil.macAddress = ""
                    sendData("SPLASH_LOGIN_EVENT", 1)
                }
            }
        }
    }

    /**
     * When the page becomes visible, it refreshes codeId, reports the current code and requests a
     * code at most once until requested is cleared. When the page is hidden, it clears both the
     * stored code and the input.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (viewInitialized) {
            if (isVisibleToUser) {
                binding?.run {
                    codeId.text = resources.getString(R.string.login_txt_china_2) + ConstantUtil.hardwareVersion
                    // Only a code of exactly four characters counts as complete, so "1234" sends 3
                    // and "12" sends 1.
                    if (codeTxt.text.toString().length == 4) {
                        ConstantUtil.macAddress = codeTxt.text.toString()
                        sendData("SPLASH_LOGIN_EVENT", 3)
                    } else {
                        ConstantUtil.macAddress = ""
                        sendData("SPLASH_LOGIN_EVENT", 1)
                    }
                }
                if (!requested) {
                    requested = true
                    focusIndex = 0
                    requestLoginInfo()
                }
            } else {
                ConstantUtil.macAddress = ""
                binding?.codeTxt?.setText("")
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
