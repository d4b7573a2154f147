/*
 * Drives a login screen that first plays a timed splash. Once the permission request is answered,
 * an RxJava interval shrinks a header's top margin one step per tick. At one fixed tick it reveals
 * the login controls and calls the finish listener, but only while the stored account token is
 * empty. Edits to the phone and password fields and taps on the agreement toggle each recompute a
 * login state code, send it through sendData and copy their values into ConstantUtil.
 * setOnFinished must run before that reveal tick, since listener is lateinit.
 */
package com.veltaro.fairywill.fragment

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.singleClick
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.permissionx.guolindev.PermissionX
import com.veltaro.fairywill.R
import com.veltaro.fairywill.databinding.FragmentEnLoginBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.ixnorix.lib_net.config.Settings

class EnLoginFragment: BaseViewBingFragment<FragmentEnLoginBinding>() {
    lateinit var listener: () -> Unit
    fun startSplashAnimation() {
        val btnAnimation = AnimationUtils.loadAnimation(activity, R.anim.tran_top)
        val ipAnimation = AnimationUtils.loadAnimation(activity, R.anim.tran_dis)
        binding?.bgView?.alpha = 0f
        var scrollTop = resources.getDimension(R.dimen.qb_px_219)
        // Waits 1000 ms, then ticks every millisecond. map turns tick index t into countdown - t,
        // and take(countdown + 1) stops after 2001 values (2000 down to 0), so the stream
        // completes roughly three seconds after it starts.
        timer = Observable.interval(1000, 1, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { t -> (countdown - t.toInt()) }
            .take((countdown + 1))
            .subscribe({
                // Each tick sits one unit below the last stored scrollTop, and scrollTop only
                // advances while mTop stays above the qb_px_80 floor. For example, from 300 with a
                // floor of 100, the margins run 299, 298 … 101, and then mTop holds at 100 and the
                // margin stops changing.
                val mTop = scrollTop - 1.0
                // With a token already stored, every tick does nothing and only the completion
                // handler acts.
                if ((Settings.Account.token.length == 0))  {
                    // This is (scrollTop - 1) / scrollTop, so the background goes from 0 to just
                    // under opaque on the first tick (299 / 300 ≈ 0.997 in the example above).
                    binding?.bgView?.alpha = mTop.toFloat() / scrollTop
                    binding?.imageView?.visibility = View.INVISIBLE
                    // third tick of the countdown: reveal the login controls once
                    if (it == 1998L) {
                        binding?.coolCleanTv?.visibility = View.GONE
                        binding?.twoLl?.startAnimation(btnAnimation)
                        binding?.twoLl?.visibility = View.VISIBLE
                        sendData("SPLASH_LOGIN_VIS_EVENT",1 )
                        binding?.bottomTv?.startAnimation(ipAnimation)
                        // listener is lateinit, so if setOnFinished has not been called by this
                        // tick, Kotlin throws UninitializedPropertyAccessException here.
                        listener()
                    }
                    if(mTop > resources.getDimension(R.dimen.qb_px_80)) {
                        scrollTop = mTop.toFloat()
                        val params = binding?.oneLl?.layoutParams as LinearLayout.LayoutParams
                        params.topMargin = mTop.toInt()
                        binding?.oneLl?.layoutParams = params
                    }
                }
            }, {

            }, {
                // Completion fires after the last value, 0. With a stored token it reports state 0
                // in place of revealing the login form.
                if (Settings.Account.token.isNotEmpty()) {
                    sendData("SPLASH_LOGIN_EVENT", 0)
                }
            })

    }
    fun sendLoginEvent(text1: String, text2: String) {
        // State 2 needs both fields non-empty and the agreement ticked. Any other combination
        // reports 1, the same code sent when the form is first revealed.
        if (text1.isNotEmpty() && text2.isNotEmpty() && isChecked) {
            sendData("SPLASH_LOGIN_EVENT", 2)
        } else {
            sendData("SPLASH_LOGIN_EVENT", 1)
        }
    }
    fun setOnFinished(listener: () -> Unit) {
        this.listener = listener
    }
    /**
     * 启动引导页面倒计时
     */
    private val countdown = 2000L
    /**
     * Holds only the most recent subscription, since each start method overwrites it.
     */
    var timer: Disposable? = null
    fun startCountdown() {
        // Uses the same 2001-value schedule as startSplashAnimation but with empty handlers, so
        // its only effect is the subscription stored in timer.
        timer = Observable.interval(1000, 1, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { t -> (countdown - t!!.toInt()) }
            .take((countdown + 1))
            .subscribe({

            }, {

            }, {

            })

    }
    /**
     * Inflates with the fragment's own layoutInflater. The inflater and container arguments are
     * not used.
     */
    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentEnLoginBinding =
       FragmentEnLoginBinding.inflate(layoutInflater)
    override fun initObserver() {
        super.initObserver()

    }
    override fun initData() {
        super.initData()
        binding!!.let {
            // Both tabs open the same route and differ only in the isRegist flag.
            it.tab1Tv.setOnClickListener {
                ARouter.getInstance()
                    .build("/fairy_lunch/ui/splash/EnRegistActivity.java")
                    .withBoolean("isRegist", true)
                    .navigation()
            }
            it.tab2Tv.setOnClickListener {
                ARouter.getInstance()
                    .build("/fairy_lunch/ui/splash/EnRegistActivity.java")
                    .withBoolean("isRegist", false)
                    .navigation()
            }
            it.etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                // Every edit re-evaluates the login state from both fields and mirrors the phone
                // text into ConstantUtil.serialNumber.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    sendLoginEvent(it.etPhone.text.toString(), it.etPwd.text.toString())
                    ConstantUtil.serialNumber = binding!!.etPhone.text.toString()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            it.etPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                // Same as the phone watcher, but this one mirrors the password text into
                // ConstantUtil.token.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    sendLoginEvent(it.etPhone.text.toString(), it.etPwd.text.toString())
                    ConstantUtil.token = binding!!.etPwd.text.toString()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            it.etPhone.setOnFocusChangeListener { view, hasFocus ->
                if(hasFocus){
                    // Showing the keyboard is delayed 300 ms on the main looper, while hiding
                    // happens at once when focus leaves.
                    Handler(Looper.getMainLooper()).postDelayed({
                        KeyboardUtils.showSoftInput(it.etPhone) }, 300)
                }else{
                    KeyboardUtils.hideSoftInput(it.etPhone)
                }
            }
            it.etPwd.setOnFocusChangeListener { view, hasFocus ->
                if(hasFocus){
                    Handler(Looper.getMainLooper()).postDelayed({
                        KeyboardUtils.showSoftInput(it.etPwd) }, 300)
                }else{
                    KeyboardUtils.hideSoftInput(it.etPwd)
                }
            }
            // Flips isChecked, mirrors it into ConstantUtil.debug, swaps the checkmark icon and
            // resends the login state, so the 2/1 code follows the agreement.
            it.agreeLl.setOnClickListener {
                isChecked = !isChecked
                ConstantUtil.debug = isChecked
                binding?.agreeIv?.setImageResource(if(isChecked) R.drawable.ic_icon_login_chekmark_sel else R.drawable.ic_icon_login_chekmark)
                sendLoginEvent(binding?.etPhone?.text.toString(), binding?.etPwd?.text.toString())
            }
            it.agreeTv.singleClick() {
                // The document URL carries the current languageCode, and the page title comes from
                // a string resource.
                ARouter.getInstance().build("/module_mine/ui/splash/BrushWebActivity.java").withString("web_url", "http://api.docs-host.example/documentApi/getDocument?type=ServiceAgreement&lang=${languageCode}")
                    .withString("title",resources.getString(R.string.mine_about_txt_4)).navigation()
            }
            it.agree2Tv.singleClick {
                ARouter.getInstance().build("/module_mine/ui/splash/BrushWebActivity.java").withString("web_url", "http://api.docs-host.example/documentApi/getDocument?type=PrivacyPolicy&lang=${languageCode}")
                    .withString("title",resources.getString(R.string.mine_about_txt_5)).navigation()
            }
            // Login controls start hidden with their animations cleared. They become visible only
            // at the reveal tick of startSplashAnimation.
            it.twoLl.clearAnimation()
            it.twoLl.visibility = View.INVISIBLE
            it.bottomTv.clearAnimation()
            // The splash animation starts once the permissions have been answered, granted or
            // not, so the login controls always appear.
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .request {
                        _, _, _ ->
                    startSplashAnimation()
                }
        }
    }
    /**
     * Agreement state. It stays false until agreeLl is tapped, and sendLoginEvent reads it.
     */
    var isChecked = false
    override fun onResume() {
        super.onResume()
    }

    /**
     * No view model is supplied to the base fragment.
     */
    override fun getViewModel(): BaseViewModel? = null


}
