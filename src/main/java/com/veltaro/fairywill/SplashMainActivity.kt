/*
 * Runs a combined launch and login screen that shows a language-dependent set of login pages in a
 * ViewPager and signs the user in. When the language code is "zh", the pager holds
 * LoginLeftFragment and LoginRightFragment; otherwise it holds one EnLoginFragment, and the social
 * row starts Facebook login. Input lives in the shared ConstantUtil fields, which initObserver
 * clears. The next button checks those fields and calls LunchViewModel requests, and each
 * successful login reaches saveLogin. Page moves and login results travel as SPLASH_TYPE_EVENT and
 * SPLASH_LOGIN_EVENT messages through sendData and the observers registered in initObserver;
 * SPLASH_LOGIN_EVENT 0 opens MainActivity.
 */
package com.veltaro.fairywill

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.RelativeLayout
import android.widget.Scroller
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.jiguang.api.utils.JCollectionAuth
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.onDebouncedClick
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import com.telvedor.lib_base.language.LanguagesManager
import com.telvedor.lib_base.language.LanguagesPreferences
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.AppManager
import com.telvedor.lib_base.util.view.MyAdapter
import com.gyf.immersionbar.ImmersionBar
import com.veltaro.fairywill.action.entity.LoginDto
import com.veltaro.fairywill.action.viewmodel.LunchViewModel
import com.veltaro.fairywill.databinding.ActivitySplashMainBinding
import com.veltaro.fairywill.fragment.EnLoginFragment
import com.veltaro.fairywill.fragment.LoginLeftFragment
import com.veltaro.fairywill.fragment.LoginRightFragment
import com.veltaro.fairywill.view.AgreePopupView
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.Disposable
import java.security.MessageDigest
import java.util.Locale
import org.ixnorix.lib_net.config.Settings
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 开屏/登录整合展示页面
 *
 */
@Route(path = "/fairy_lunch/ui/splash/SplashMainActivity.java")
class SplashMainActivity : BaseViewBingActivity<ActivitySplashMainBinding>() {

    /**
     * Koin-provided view model that supplies the verify and login requests; each call returns an
     * observable result that this activity watches.
     */
    val lunchViewModel: LunchViewModel by viewModel()

    private val splashDelay = 2000L

    /**
     * True when the language code is "zh"; it decides which branch the next button, the back key
     * and the SPLASH_TYPE_EVENT observer take.
     */
    var chineseMode = true

    /**
     * Resource entry name that hasViewWithName compares against the ids of the decor view's
     * children.
     */
    val navBarKey = "navigationBarBackground"

    /**
     * Set only in English mode, where it is the single page of the pager.
     */
    var enLoginFragment: EnLoginFragment? = null

    var adapter: MyAdapter? = null
    private var fragmentManager: FragmentManager? = null

    private var disposable: Disposable? = null

    private var agreePopupView: AgreePopupView? = null

    /**
     * Visibility of the social row saved when the keyboard opens, and restored when it closes;
     * null means nothing is saved.
     */
    private var wechartVisibilityBeforeKeyboard: Int? = null

    /**
     * Current flow position. In Chinese mode 0 is the first page and 1 the second; it is updated
     * by the next button, SPLASH_TYPE_EVENT and switchPage.
     */
    var step = 0

    /**
     * English-mode page tracker read by the next button: 0 runs the email login, 1 moves on
     * through switchPage(2, true), which sets it to 3.
     */
    var lastPage = 0

    /**
     * Receives activity results so the Facebook SDK can deliver the login callbacks registered in
     * initView.
     */
    var callbackManager: CallbackManager? = null

    /**
     * No base view model is supplied; requests go through lunchViewModel instead.
     */
    override fun getViewModel(): BaseViewModel? = null

    override fun inflateBinding(): ActivitySplashMainBinding = ActivitySplashMainBinding.inflate(layoutInflater)


    override fun initView() {
        ImmersionBar.with(this)
            .statusBarView(R.id.top_view)
            .init()
        setCurrentActivity(this)
        // The next button refuses to advance while ConstantUtil.debug is false, so each launch
        // starts with it cleared.
        ConstantUtil.debug = false
        ConstantUtil.mainClass = SplashMainActivity::class.java

        fragmentManager = supportFragmentManager
        initLanguage()
        // Any code other than "zh" gets the English single-page flow with a Facebook button; "zh"
        // gets the two-page flow.
        if ("zh" != getLanguageCode()) {
            mBinding.nextTv.text = resources.getString(R.string.login_txt_4)
            chineseMode = false
            // When the English login fragment reports it is finished, the bottom next row slides
            // in through showNextLayout.
            enLoginFragment = EnLoginFragment().apply { setOnFinished { showNextLayout() } }
            val fragmentList = ArrayList<RxFragment>()
            fragmentList.add(enLoginFragment!!)
            adapter = MyAdapter(supportFragmentManager, fragmentList)
            mBinding.noscrollVp.adapter = adapter
            mBinding.noscrollVp.offscreenPageLimit = 2
            // In English mode the social row shows the Facebook icon, and its click starts
            // Facebook login.
            mBinding.wechartIv.setImageResource(R.mipmap.icon_fackbook)
        } else {
            chineseMode = true
            val loginLeftFragment = LoginLeftFragment()
            loginLeftFragment.attachListener { showNextLayout() }
            val loginRightFragment = LoginRightFragment()
            val leftMap = ArrayList<RxFragment>()
            leftMap.add(loginLeftFragment)
            leftMap.add(loginRightFragment)
            mBinding.noscrollVp.adapter = MyAdapter(supportFragmentManager, leftMap)
            mBinding.noscrollVp.offscreenPageLimit = 2
        }
        // Swaps the pager's scroller before any page change so every animated move uses the
        // replaced scroller.
        setViewPagerScroller()

        // The listener gets the keyboard height in pixels, with 0 meaning hidden; both bottom rows
        // shift by it.
        KeyboardUtils.registerSoftInputChangedListener(window) {
            adjustMargin(it, mBinding.wechartLl)
            adjustMargin(it, mBinding.nextLl)
        }

        mBinding.nextTv.onDebouncedClick(action = {
            if (chineseMode) {
                if (step == 0) {
                    // The hardware version must be exactly 11 characters. For example, a
                    // 10-character value shows login_txt_3_3 and leaves the flow on page 0.
                    if (ConstantUtil.hardwareVersion.isEmpty() || ConstantUtil.hardwareVersion.length != 11) {
                        showErrorToast(resources.getString(R.string.login_txt_3_3), this)
                        return@onDebouncedClick
                    }
                    if (!ConstantUtil.debug) {
                        showErrorToast(resources.getString(R.string.login_txt_3_2), this)
                        return@onDebouncedClick
                    }
                    // Moves to page 1, hides the social row and relabels the button as finish, so
                    // the next tap runs requestLoginCheck.
                    step = 1
                    mBinding.wechartLl.visibility = View.INVISIBLE
                    mBinding.nextTv.text = resources.getString(R.string.btn_do_finish)
                    mBinding.noscrollVp.setCurrentItem(step, true)
                } else {
                    requestLoginCheck()
                }
            } else {
                when (lastPage) {
                    0 -> {
                        // The serial number must be non-empty here; loginWithPhone then also
                        // requires it to be an email address.
                        if (ConstantUtil.serialNumber.isEmpty()) {
                            showErrorToast(resources.getString(R.string.login_txt_3_4), this)
                            return@onDebouncedClick
                        }
                        if (ConstantUtil.token.isEmpty()) {
                            showErrorToast(resources.getString(R.string.login_txt_3_5), this)
                            return@onDebouncedClick
                        }
                        if (!ConstantUtil.debug) {
                            showErrorToast(resources.getString(R.string.login_txt_3_2), this)
                            return@onDebouncedClick
                        }
                        loginWithPhone()
                    }
                    1 -> {
                        // From page 1 the English flow advances to page 2, and switchPage records
                        // lastPage as 3.
                        switchPage(2, true)
                    }
                }
            }
        })

        mBinding.noscrollVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (chineseMode) {
                    if (position == 0) {
                    } else if (position == 1) {
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Only English mode reacts to this click, by opening the Facebook read-permission login.
        mBinding.wechartLl.onDebouncedClick(action = {
            if (!chineseMode) {
                AccessToken.getCurrentAccessToken()?.isExpired

                LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile,email"))
            }
        })

        // Facebook results arrive through callbackManager, fed by onActivityResult. Success shows
        // a loading popup and exchanges the access token with the server through
        // loginWithPlatform; cancel and error only show a toast.
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    showLoadingPopup(this@SplashMainActivity, "")
                    loginWithPlatform("facebook", result.accessToken.token)
                }

                override fun onCancel() {
                    showErrorToast(resources.getString(R.string.login_failed), this@SplashMainActivity)
                }

                override fun onError(error: FacebookException) {
                    showErrorToast(error.message ?: resources.getString(R.string.login_failed), this@SplashMainActivity)
                }
            })

        try {
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Base64.encodeToString(md.digest(), Base64.DEFAULT)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }

    }


    /**
     * In Chinese mode on step 1, Back posts SPLASH_TYPE_EVENT 0 to return to the first page and
     * consumes the key instead of leaving the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (chineseMode) {
            if (step == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
                sendData("SPLASH_TYPE_EVENT", 0)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Turns off the base finish animation, opens the guide with isLead set, then finishes; the
     * fade transition is applied after finish so that it replaces the default exit animation.
     */
    fun gotoGuide() {
        isFinishAnimEnabled = false
        ARouter.getInstance().build("/module_home/ui/setting/GuiActivity.java").withBoolean("isLead", true).navigation()
        finish()
        overridePendingTransition(R.anim.enteralpha_1, R.anim.exitalpha_1)
    }

    /**
     * Acts only when no language has been chosen (-1). It picks Chinese or English from the stored
     * locale and records 1 or 0 under "LANGUAGE".
     */
    fun initLanguage() {
        if (UserSettings.Account.language == -1) {
            val preferences = LanguagesPreferences.getInstance(this).getLocale()
            if (preferences.language == Locale.CHINESE.language) {
                SPUtils.getInstance("open_github").put("LANGUAGE", 1)
                LanguagesManager.setAppLanguage(context!!, Locale.CHINESE)
            } else {
                SPUtils.getInstance("open_github").put("LANGUAGE", 0)
                LanguagesManager.setAppLanguage(context!!, Locale.ENGLISH)
            }
        }
    }

    override fun initObserver() {
        super.initObserver()

        // Clears the shared login inputs so that values from an earlier session cannot pass the
        // next-button checks.
        ConstantUtil.hardwareVersion = ""
        ConstantUtil.serialNumber = ""
        ConstantUtil.macAddress = ""
        ConstantUtil.deviceId = ""
        ConstantUtil.token = ""
        ConstantUtil.debug = false

        AppManager.clearAllNotOne(SplashMainActivity::class.java)
        JCollectionAuth.setAuth(context, true)
        // The payload is a target page index. English-mode trace: with lastPage 1, event 4 moves
        // the pager to item 4 but records lastPage 1 and step 1; event 2 sets lastPage 2 and calls
        // switchPage(2, false), which lands on item 1 with step 1. The next row stays visible only
        // when the incoming index is 0.
        registerObserver("SPLASH_TYPE_EVENT", Any::class.java)?.observe(this) {
            val index = it as Int
            step = index
            if (chineseMode) {
                mBinding.nextLl.visibility = View.VISIBLE
                mBinding.nextTv.text = resources.getString(R.string.btn_do_next)
                mBinding.noscrollVp.setCurrentItem(index, true)
            } else {
                mBinding.nextLl.visibility = if (step == 0) View.VISIBLE else View.GONE
                if (lastPage == index) {
                    mBinding.noscrollVp.setCurrentItem(index, true)
                } else {
                    lastPage = index
                    if (lastPage == 4) {
                        lastPage = 1
                        step = 1
                        mBinding.noscrollVp.setCurrentItem(index, true)
                    } else {
                        if (step == 0) {
                            mBinding.noscrollVp.setCurrentItem(lastPage, true)
                        } else {
                            switchPage(lastPage, false)
                        }

                    }

                }
            }
        }
        // Login states: 0 means logged in and opens the main screen, 1 and 2 only restyle the next
        // row, and 3 restyles it and starts the Chinese-mode verification.
        registerObserver("SPLASH_LOGIN_EVENT", Any::class.java)?.observe(this) {
            when (it as Int) {
                0 -> {
                    gotoMain()
                }
                1 -> {
                    mBinding.nextLl.setBackgroundResource(R.drawable.rectangle_2)
                }
                2 -> {
                    mBinding.nextLl.setBackgroundResource(R.drawable.rectangle_2_2)
                }
                3 -> {
                    mBinding.nextLl.setBackgroundResource(R.drawable.rectangle_2_2)
                    requestLoginCheck()
                }
            }

        }

        // Posts the initial state so the next row starts with the rectangle_2 background.
        sendData("SPLASH_LOGIN_EVENT", 1)
    }

    /**
     * With isAdd true the pager jumps to item 2, keeps three pages alive, and sets step 2 and
     * lastPage 3. Otherwise it refreshes the adapter and returns to item 1 with step 1.
     */
    private fun switchPage(index: Int, isAdd: Boolean) {
        if (isAdd) {
            mBinding.noscrollVp.setCurrentItem(2, true)
            mBinding.noscrollVp.offscreenPageLimit = 3
            step = 2
            lastPage = 3
        } else {
            mBinding.noscrollVp.adapter!!.notifyDataSetChanged()
            step = 1
            mBinding.noscrollVp.setCurrentItem(1, true)
            mBinding.noscrollVp.offscreenPageLimit = 2
        }
    }

    /**
     * Animates only while the next row is hidden, so repeated finish callbacks do not replay the
     * slide. The same animation instance drives both rows together.
     */
    private fun showNextLayout() {
        if (!mBinding.nextLl.isVisible) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.tran_top)
            mBinding.nextLl.startAnimation(animation)//在view上调用startAnimation
            mBinding.wechartLl.startAnimation(animation)//在view上调用startAnimation
            mBinding.nextLl.visibility = View.VISIBLE
        }
    }

    /**
     * The margin is the keyboard height in pixels; for example 800 gives a bottom margin of 800
     * plus qb_px_20. The cast needs the view to sit in a RelativeLayout. Both rows call this
     * method on each change. The second call on open sees the row already GONE and keeps the saved
     * value, and the second call on close finds null and restores nothing.
     */
    fun adjustMargin(margin: Int, view: View) {
        val p = view.layoutParams as RelativeLayout.LayoutParams
        if (margin == 0) {
            wechartVisibilityBeforeKeyboard?.let {
                if (mBinding.wechartLl.visibility == View.GONE) mBinding.wechartLl.visibility = it
            }
            wechartVisibilityBeforeKeyboard = null
            p.bottomMargin = resources.getDimension(R.dimen.qb_px_50).toInt()
        } else {
            // The WeChat/Facebook row is hidden when the keyboard shows and gets its previous
            // visibility back when the keyboard hides, unless a step has hidden it meanwhile.
            if (mBinding.wechartLl.visibility != View.GONE) {
                wechartVisibilityBeforeKeyboard = mBinding.wechartLl.visibility
            }
            mBinding.wechartLl.visibility = View.GONE
            p.bottomMargin = margin + resources.getDimension(R.dimen.qb_px_20).toInt()
        }
        view.layoutParams = p
    }

    /**
     * 利用反射，设置ViewPager标签切换动画的加速度
     *
     */
    fun setViewPagerScroller() {
        // Puts a Scroller built on ViewPager's own static interpolator in place of its private
        // mScroller. If the fields are missing or inaccessible, the exception is swallowed and the
        // default scroller stays.
        try {
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val sInterpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            sInterpolator.isAccessible = true
            val interpolator = sInterpolator.get(null) as Interpolator
            val scroller = object : Scroller(this, interpolator) {}
            mScroller.set(mBinding.noscrollVp, scroller)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
    }

    /**
     * 校验并获取登陆Token
     */
    private fun requestLoginCheck() {
        // Verifies with type 3 and source 1. On code 200 the loading popup stays up and the flow
        // moves on to requestTokenLogin; any other result dismisses the popup and shows the server
        // message if there is one.
        showLoadingPopup(this, "")
        lunchViewModel.verifyCode(
            ConstantUtil.hardwareVersion,
            type = 3,
            source = 1,
            ConstantUtil.macAddress
        ).observe(this) {
            if (it != null && it.code == 200) {
                requestTokenLogin()
            } else {
                dismissLoadingPopup()
                it?.message?.let { tip -> showErrorToast(tip, this) }
            }
        }
    }

    /**
     * Checks only the direct children of the decor view that have an id (-1 is View.NO_ID),
     * matching their resource entry names against navBarKey.
     */
    fun hasViewWithName(activity: Activity): Boolean {
        val nvs = activity.window.decorView as ViewGroup?
        if (nvs != null) {
            var id: String
            nvs.forEach {
                if (it.id != -1) {
                    id = resources.getResourceEntryName(it.id)
                    if (id == navBarKey) {
                        return true
                    }
                }

            }
        }
        return false
    }

    /**
     * Same exit sequence as gotoGuide, but to the main screen; it is reached through
     * SPLASH_LOGIN_EVENT 0 after saveLogin.
     */
    fun gotoMain() {
        isFinishAnimEnabled = false
        ARouter.getInstance().build("/fairymain/ui/splash/MainActivity.java").withBoolean("isLead", true).navigation()
        finish()
        overridePendingTransition(R.anim.enteralpha_1, R.anim.exitalpha_1)
    }

    /**
     * Requires ConstantUtil.serialNumber to match the email pattern, then sends it with the
     * language code and ConstantUtil.token to loginByEmail.
     */
    fun loginWithPhone() {
        if (!RegexUtils.isEmail(ConstantUtil.serialNumber)) {
            showErrorToast(resources.getString(R.string.mine_info_dioalog_txt_2_3), this)
            return
        }
        showLoadingPopup(this, "")
        lunchViewModel.loginByEmail(ConstantUtil.serialNumber, getLanguageCode(), ConstantUtil.token)
            .observe(this) {
                dismissLoadingPopup()
                if (it != null && it.code == 200) {
                    it.data?.let { loginDto -> saveLogin(loginDto) }
                } else {
                    it?.message?.let { tip -> showErrorToast(tip, this) }
                }
            }
    }

    /**
     * 第三方平台登录
     */
    fun loginWithPlatform(platformType: String, userToken: String) {
        // The loading popup is shown by the Facebook success callback and dismissed here, whatever
        // the result.
        lunchViewModel.loginByThirdParty(getLanguageCode(), platformType, userToken).observe(this) {
            dismissLoadingPopup()
            if (it != null && it.code == 200) {
                it.data?.let { loginDto -> saveLogin(loginDto) }
            } else {
                it?.message?.let { tip -> showErrorToast(tip, this) }
            }
        }
    }

    /**
     * Second stage of the Chinese flow: logs in with the hardware version and MAC address once
     * verification has returned 200.
     */
    fun requestTokenLogin() {
        showLoadingPopup(this, "")
        lunchViewModel.loginByMobile(
            ConstantUtil.hardwareVersion,
            getLanguageCode(),
            ConstantUtil.macAddress
        ).observe(this) {
            dismissLoadingPopup()
            if (it != null && it.code == 200) {
                it.data?.let { loginDto -> saveLogin(loginDto) }
            } else {
                it?.message?.let { tip -> showErrorToast(tip, this) }
            }
        }
    }

    /**
     * Stores the account fields and the whole DTO as JSON in the settings objects, then posts
     * login state 0 so the observer opens the main screen.
     */
    fun saveLogin(mData: LoginDto) {
        UserSettings.Account.userCreateTime = mData.createTime
        UserSettings.Account.userRole = mData.appRole
        Settings.Account.token = mData.token
        Settings.Account.loginAccountId = mData.accountId
        Settings.Account.loginUser = GsonUtils.toJson(mData)
        sendData("SPLASH_LOGIN_EVENT", 0)
    }


    /**
     * Dismisses any loading popup still showing when the base setup hook runs.
     */
    override fun onSetup() {
        super.onSetup()
        dismissLoadingPopup()
    }

    /**
     * Results go to the Facebook callback manager first so that the login callbacks registered in
     * initView fire.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

}
