/*
 * Drives the left splash/login page: it wires the phone field, the agreement toggle and the two
 * document links, then asks for permissions and, once they are answered, runs a roughly two-second
 * tick stream that slides and fades the splash header. When no account token is saved, the ticks
 * reveal the login layout and call the attached listener. When a token exists, the view is left
 * alone and a login event is sent once the stream completes. The phone length and the agreement
 * flag together choose which login event goes out on every edit, toggle or visibility change.
 */
package com.veltaro.fairywill.fragment

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.throttleClick
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.permissionx.guolindev.PermissionX
import com.veltaro.fairywill.R
import com.veltaro.fairywill.action.viewmodel.LunchViewModel
import com.veltaro.fairywill.databinding.FragmentLeftSplashBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.ixnorix.lib_net.config.Settings
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 左侧闪屏登录页
 */


class LoginLeftFragment : BaseViewBingFragment<FragmentLeftSplashBinding>() {

    /**
     * Holds the most recent interval subscription; startCountdown and startSplashAnimation both
     * overwrite it.
     */
    private var timerDisposable: Disposable? = null

    private val viewModel: LunchViewModel by viewModel()

    /**
     * Only onAgreeCheckClick flips it, and onPhoneTextChanged needs it true before the enabled
     * event can go out.
     */
    var agreed = false // 用户是否同意条约

    /**
     * Must be set through attachListener before the splash tick that emits 1998, or invoking it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: () -> Unit

    fun attachListener(listener: () -> Unit) {
        this@LoginLeftFragment.listener = listener
    }

    // 点击同意条约事件
    private fun onAgreeCheckClick(view: View) {
        // The flag is mirrored into ConstantUtil.debug on every toggle.
        agreed = !agreed
        ConstantUtil.debug = agreed
        binding?.agreeIv?.setImageResource(
            if (agreed) R.drawable.ic_icon_login_chekmark_sel
            else R.drawable.ic_icon_login_chekmark
        )
        // Re-checks the current phone text so the login state follows the toggle without retyping;
        // with 11 characters typed, ticking sends event 2 and unticking sends event 1.
        onPhoneTextChanged(binding?.etPhone?.text.toString())
    }

    private fun autoLoginIfAccountSaved() {
        // Runs only when the splash stream completes; with an empty token nothing is sent from
        // here.
        if (Settings.Account.token.isNotEmpty()) {
            sendData("SPLASH_LOGIN_EVENT", 0)
        }
    }

    // 每次滴答上移一像素并逐渐淡出背景
    private fun onSplashTick(top: Ref.FloatRef, animation2:Ref.ObjectRef<Animation>,
                             animation3:  Ref.ObjectRef<Animation>, it: Long) {

        val calcTop = top.element - 1.0

        // With a saved token every tick is a no-op, so the layout stays as initData left it until
        // completion triggers the auto-login.
        if (Settings.Account.token.isEmpty()) {
            // Alpha is the ratio for this tick alone, not a product over ticks; if top were 219 it
            // would be 218/219 ≈ 0.995.
            binding?.bgView?.alpha = calcTop.toFloat() / top.element
            binding?.imageView?.visibility = View.INVISIBLE


            // 1998 is the third emitted value (interval index 2, 2000 − 2), so the reveal, the
            // visibility event and listener() run exactly once.
            if (it == 1998L){
                binding?.coolCleanLeftTv?.visibility = View.GONE

                binding?.twoLl?.startAnimation(animation2.element)
                binding?.twoLl?.visibility= View.VISIBLE
                sendData("SPLASH_LOGIN_VIS_EVENT", 1)
                binding?.bottomTv?.startAnimation(animation3.element)
                listener()
            }



            // The margin moves up one pixel per tick down to the qb_px_80 bound; if top were 219
            // and the bound 80, it would stop at 81 after 138 updates, and from then on top and
            // the alpha stay fixed.
            if (calcTop > resources.getDimension(R.dimen.qb_px_80)) {
                top.element = calcTop.toFloat()
                val params = binding?.oneLl?.layoutParams as LinearLayout.LayoutParams
                params.topMargin = calcTop.toInt()
                binding?.oneLl?.layoutParams = params
            }

        }
    }




    // 用户输入手机号
    fun onPhoneTextChanged(text1: String) {
        // An 11-character entry alone is not enough; event 2 needs agreement too, and every other
        // case sends event 1.
        if (text1.length == 11&&agreed) {
                sendData("SPLASH_LOGIN_EVENT", 2)
        } else {
            sendData("SPLASH_LOGIN_EVENT", 1)
        }
    }

    // 倒计时
    fun startCountdown() {
        // The first value arrives after 1000 ms and the rest every 1 ms; take(2001) yields 2000
        // down to 0 before completion, and all three handlers are empty.
        timerDisposable =
            Observable.interval(1000, 1, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { countdownValue(it) }
                .take(delayMillis + 1)
                .subscribe(
                    { onCountdownTick(it) },
                    { onCountdownError(it) },
                    { onCountdownComplete() })
    }

    // 闪屏动画
    fun startSplashAnimation() {
        // Ref holders let the tick lambda keep mutating the same top value and reuse the loaded
        // animations across ticks.
        val animation2: Ref.ObjectRef<Animation> = Ref.ObjectRef()
        animation2.element =AnimationUtils.loadAnimation(activity, R.anim.tran_top)
        val animation3: Ref.ObjectRef<Animation> = Ref.ObjectRef()
        animation3.element =AnimationUtils.loadAnimation(activity, R.anim.tran_dis)
        var start = Ref.FloatRef()
        start.element = resources.getDimension(R.dimen.qb_px_219)


        // Same timing as startCountdown; an error skips the completion callback, so
        // autoLoginIfAccountSaved runs only on a normal finish.
        timerDisposable =
            Observable.interval(1000, 1, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { animationCountdownValue(it) }
                .take(delayMillis + 1)
                .subscribe(
                    { onSplashTick(start, animation2,animation3, it) },
                    { onAnimationError(it) },
                    { autoLoginIfAccountSaved() })
    }


    /**
     * Returning null gives the base class no view model; the Koin-injected one is separate.
     */
    override fun getViewModel(): BaseViewModel? = null

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentLeftSplashBinding = FragmentLeftSplashBinding.inflate(layoutInflater)


    /**
     *  init vars
     */
    private val delayMillis = 2000L


    override fun initData() {
        super.initData()
            binding?.let{
                //输入手机号
                with(it.etPhone) {
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // The raw text is kept in ConstantUtil.hardwareVersion so
                            // setUserVisibleHint can re-evaluate it later.
                            ConstantUtil.hardwareVersion = s.toString()
                            onPhoneTextChanged(s.toString())
                        }

                        override fun afterTextChanged(s: Editable?) {}
                    })
                }
                //同意条约
                it.agreeLl.setOnClickListener(::onAgreeCheckClick)
                // Opens the service agreement page in the current language code; throttleClick
                // guards against repeated taps.
                it.agreeTv.throttleClick {
                    ARouter.getInstance().build("/module_mine/ui/splash/BrushWebActivity.java")
                        .withString("web_url", "http://api.docs.example/documentApi/getDocument?type=ServiceAgreement&lang=${getLanguageCode()}")
                        .withString("title", resources.getString(R.string.mine_about_txt_4))
                        .navigation()
                }
                // Same route as the agreement link, but loads the privacy policy with its own
                // title.
                it.agree2Tv.throttleClick {
                    ARouter.getInstance().build("/module_mine/ui/splash/BrushWebActivity.java")
                        .withString("web_url", "http://api.docs.example/documentApi/getDocument?type=PrivacyPolicy&lang=${getLanguageCode()}")
                        .withString("title", resources.getString(R.string.mine_about_txt_5))
                        .navigation()
                }

                // The second layout stays hidden until the 1998 tick animates it in.
                it.twoLl.clearAnimation()
                it.twoLl.visibility = View.INVISIBLE
                it.bottomTv.clearAnimation()
            }


        // The splash timer starts once the permissions have been answered, granted or not.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION ,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .request { _, _, _ ->
                startSplashAnimation()
            }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {

            // Re-sends the login state from the stored text whenever the page becomes visible,
            // using this fragment's agreed flag.
            onPhoneTextChanged(ConstantUtil.hardwareVersion)
            }

        }

    /**
     * Index 0 maps to 2000 and index 2000 maps to 0.
     */
    private fun countdownValue(it: Long): Long = delayMillis - it.toInt()

    private fun onCountdownTick(it: Long) {
    }

    private fun onCountdownError(it: Throwable) {
        // do nothing
    }

    private fun onCountdownComplete() {
    }

    /**
     * Swallowing the error ends the stream silently, so a failed splash never reveals the login
     * layout.
     */
    private fun onAnimationError(it: Throwable) {
        // do nothing
    }

    /**
     * Identical mapping to countdownValue, so the 1998 check in onSplashTick matches interval
     * index 2.
     */
    private fun animationCountdownValue(it: Long): Long = delayMillis - it.toInt()

    override fun initObserver() {
        super.initObserver()
    }

    override fun onResume() {
        super.onResume()
    }
}
