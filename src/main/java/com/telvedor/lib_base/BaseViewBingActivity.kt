/*
 * Generic base screen that builds its content from a ViewBinding, runs a fixed chain of setup
 * hooks, and tears down event subscriptions when it finishes. Keys recorded by subscribeEvent and
 * registerObserver go into subscribedKeys, and finish clears them from LiveBus, so that cleanup
 * only happens when the screen exits through finish. Touches outside a focused EditText hide the
 * soft keyboard, and resources come from LanguagesManager. onResume installs a global token-error
 * listener that calls logout, and startActivity and finish choose transition animations from the
 * extra under extraKey and from isFinishAnimEnabled.
 */
package com.telvedor.lib_base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.clj.fastble.BleManager
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.showLoadingView
import com.telvedor.lib_base.ext.showToast
import com.telvedor.lib_base.language.LanguagesManager
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.AppManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent
import cn.jpush.android.api.JPushInterface
import org.ixnorix.lib_net.http.listener.TokenListener
import org.ixnorix.lib_net.http.listener.TokenListenerUtil
import org.ixnorix.lib_net.util.NetLiveBus

abstract class BaseViewBingActivity<V : ViewBinding> : RxAppCompatActivity() {

    var context: Context? = null

    /** The context under the name the screens use. */
    var mContext: Context? by ::context

    /**
     * Name of the boolean Intent extra that startActivity reads to choose the alpha transition.
     */
    val extraKey: String? = "LEAD"
    /**
     * Holds each recorded key, or key and tag joined, one entry per subscription call; finish
     * clears each entry from LiveBus and then empties the list.
     */
    val subscribedKeys: MutableList<Any> = mutableListOf()
    /**
     * When false, finish skips the close animation but still does the rest of its cleanup.
     */
    var isFinishAnimEnabled: Boolean = true

    /**
     * Assigned in initViewBinding during onCreate; reading it, or binding, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: V

    /** The binding under the name the screens use. */
    val binding: V get() = mBinding
    /**
     * Last EditText seen by isTouchOutsideEditText; dispatchTouchEvent clears its focus after a
     * touch outside it.
     */
    var focusedEditText: EditText? = null
    var loadView: View? = null

    /**
     * 是否在编辑框外 -- 隐藏软键盘
     */
    open fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        // Uses the view's window position and size as the box, with exclusive edges; for an
        // EditText at (100, 200) sized 300 by 50, a touch at (50, 220) is outside, so the result
        // is true. A null or non-EditText view gives false.
        var flag = false
        if (v != null && v is EditText) {
            focusedEditText = v
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            if (!(event.x > left && event.x < right && event.y > top && event.y < bottom)) {
                // 点击的是编辑框外
                flag = true
            }
        }
        return flag
    }

    /**
     * 隐藏软键盘
     */
    open fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token, so it works whichever view holds focus.
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    fun startActivityTo(packageContext: Context, cls: Class<*>) {
        val intent = Intent(packageContext, cls)
        packageContext.startActivity(intent)
    }

    fun startActivityFrom(packageContext: Context, cls: Class<*>) {
        val intent = Intent(packageContext, cls)
        packageContext.startActivity(intent)
    }

    /**
     * 关闭activity
     */
    override fun finish() {
        // The keyboard, AppManager entry and subscriptions are dealt with after super.finish; the
        // pending transition set here replaces the default close animation.
        super.finish()
        hideKeyboard()
        AppManager.removeActivity(this)
        if (isFinishAnimEnabled) {
            overridePendingTransition(R.anim.close_enter_anim, R.anim.close_exit_anim)
        }

        // Cleared on every finish, separately from the keys recorded in subscribedKeys.
        NetLiveBus.getDefault().clear("TOKEN_ERROR")
        //清除全局订阅的事件
        if (subscribedKeys.isNotEmpty()) {
            for (i in 0 until subscribedKeys.size) {
                LiveBus.getDefault().clear(subscribedKeys[i])
            }
            subscribedKeys.clear()
        }
    }

    fun initFields() {}

    open fun initObserver() {}

    open fun initListener() {}

    /**
     * 订阅[LiveEvent], 根据key来接受数据
     */
    fun observeEvent(key: String, listener: ((value: LiveEvent) -> Unit)) {
        // The observation is tied to this activity as LifecycleOwner, and each delivered LiveEvent
        // is passed to listener unchanged.
        LiveEventBus.get(key, LiveEvent::class.java).observe(this) {
            listener(it)
        }
    }

    /**
     * 分发[LiveEvent], 根据key来分发
     */
    fun postEvent(key: String, entity: LiveEvent) {
        LiveEventBus.get(key, LiveEvent::class.java).post(entity)
    }

    open fun initTitle() {}

    open fun initLoadingView(activity: AppCompatActivity, rootLayout: ViewGroup, text: String = "") {
        val v = activity.showLoadingView(rootLayout, text)
        loadView = v
    }

    open fun initTheme() {}

    open fun initView() {}

    open fun initData() {}

    /** Puts [activity] on top of the page stack, so AppManager.currentActivity() returns it. */
    fun setCurrentActivity(activity: Activity) {
        AppManager.removeActivity(activity)
        AppManager.addActivity(activity)
    }

    abstract fun getViewModel(): BaseViewModel?

    abstract fun inflateBinding(): V

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is tested for an outside touch, and the event is still passed to super
        // so the touched view receives it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isTouchOutsideEditText(v, ev)) {
                // 隐藏虚拟键盘
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (v != null) {
                    KeyboardUtils.hideSoftInput(v)
                }
                focusedEditText?.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    override fun startActivity(intent: Intent) {
        // A true boolean extra under extraKey selects the alpha pair; false or missing selects the
        // standard pair, set after super.startActivity so it overrides the default.
        super.startActivity(intent)

        var hasExtra = false
        if (intent.hasExtra(extraKey))
            hasExtra = true

        if (hasExtra) {
            val needTranslate = intent.getBooleanExtra(extraKey, false)
            if (needTranslate) {
                overridePendingTransition(R.anim.enteralpha_1, R.anim.exitalpha_1)
            } else {
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
            }
        } else {
            overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
        }
    }

    /**
     * 使用应用语言对应的资源
     */
    override fun getResources(): Resources {
        // Falls back to the framework resources if LanguagesManager throws, so a failure there
        // leaves the default resources in use.
        var res = super.getResources()
        try {
            res = LanguagesManager.getAppLanguageResources(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

    fun getPackageInfo2(context: Context): PackageInfo? {
        try {
            // Returns null after printing the stack trace when the lookup throws.
            return context.packageManager.getPackageInfo(
                context.packageName,
                16384
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    open fun onPrepare() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context is set and the page registered before binding; every hook after initViewBinding
        // can rely on mBinding, and subclasses may depend on this order of hooks.
        context = this
        AppManager.addActivity(this)
        initViewBinding()
        initStatusBar()
        initView()
        initData()
        initListener()
        initTitle()
        initTheme()
        initObserver()
    }

    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    public override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // 启动全局token过期监听
        val tokenListenerUtil = TokenListenerUtil.getInstance()
        // A listener is installed only when none is set, so the first activity to resume owns it,
        // and its logout runs on that activity.
        if (tokenListenerUtil?.listener == null) {
            TokenListenerUtil.getInstance()?.listener = object : TokenListener {
                override fun onTokenError() {
                    logout()
                }
            }
        }
    }

    open fun onRefresh() {}
    open fun onLoadFailed() {}
    open fun onSetup() {}
    open fun showToast(text: Any?) {
        // Uses toString, so a null argument shows the text "null".
        text.toString().showToast(this)
    }


    fun initViewBinding() {
        // The back button is optional: in a layout without R.id.back_iv the lookup yields null,
        // and the exception thrown by the call on it is swallowed.
        mBinding = inflateBinding()
        setContentView(mBinding.root)
        try {
            findViewById<ImageView>(R.id.back_iv).setOnClickListener {
                finish()
            }
        } catch (e: Exception) {
        }
    }

    open fun initStatusBar() {
        // If the full setup throws, a minimal dark-text setup is applied instead; showStatusBar
        // runs in either case.
        try {
            ImmersionBar
                .with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        ImmersionBar.showStatusBar(window)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 加入到LiveBus
     *
     * @param key 接受的key
     * @param tag 如果业务简单,可以不写tag或者tag传入"";如果业务复杂,并且有大量相同的key传递就需要tag进行区分
     */
    open fun <T> subscribeEvent(key: Any, tag: String?, clazz: Class<T>?): MutableLiveData<T>? {
        //保存key
        subscribedKeys.add(
            if (TextUtils.isEmpty(tag))
                key
            else "$key$tag"
        )
        // The key is recorded before subscribing: key "a" with tag "b" is stored as "ab", while a
        // null or empty tag stores the key itself. The subscription itself goes through
        // NetLiveBus.
        return NetLiveBus.getDefault().subscribe(key, tag, clazz)
    }

    /**
     * 加入到LiveBus
     *
     * @param key 接受的key
     */
    open fun <T> registerObserver(key: Any, clazz: Class<T>?): MutableLiveData<T>? {
        // Delegates with a null tag, so the bare key is recorded.
        return this.registerObserver(key, null, clazz)
    }

    /**
     * 加入到LiveBus
     *
     * @param key 接受的key
     * @param tag 如果业务简单,可以不写tag或者tag传入"";如果业务复杂,并且有大量相同的key传递就需要tag进行区分
     */
    open fun <T> registerObserver(key: Any, tag: String?, clazz: Class<T>?): MutableLiveData<T>? {
        //保存key
        subscribedKeys.add(if (TextUtils.isEmpty(tag)) key else "$key$tag")
        // Records the key the same way as subscribeEvent, then subscribes on LiveBus, whose
        // recorded entries finish clears.
        return LiveBus.getDefault().subscribe(key, tag, clazz)
    }

    /**
     * 分发
     *
     * @param key  接受的key
     * @param data 分发的信息
     */
    open fun sendData(key: Any?, data: Any?) {
        // Sends with a null tag.
        sendData(key, null, data)
    }

    /**
     * 分发
     *
     * @param key  接受的key
     * @param tag  如果业务简单,可以不写tag或者tag传入"";如果业务复杂,并且有大量相同的key传递就需要tag进行区分
     * @param data 分发的信息
     */
    open fun sendData(key: Any?, tag: String?, data: Any?) {
        // key must be non-null; the !! operator throws NullPointerException otherwise.
        LiveBus.getDefault().send(key!!, tag, data)
    }

    open fun logout() {
        try {
            // The cleanup steps share one try, so an exception skips the remaining steps; the
            // finally block still opens ConstantUtil.mainClass.
            BleManager.getInstance().disconnectAllDevice()
            JPushInterface.deleteAlias(context, 0)
            UserSettings.clearAccount()
            AppManager.clearAllNotOne(null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            startActivity(Intent(this, ConstantUtil.mainClass))
        }
    }

}
