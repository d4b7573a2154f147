/*
 * Base activity that sets up its screen in a fixed order, registers itself with AppManager and
 * applies transition animations when starting or finishing. onCreate calls initActivity, which
 * sets the layout from getLayoutId and stores the context. It then runs initImmersionBar,
 * initListeners, initView and initData in that order, so views exist before data loading begins.
 * Pause and resume are forwarded to MobclickAgent.
 */
package com.telvedor.lib_base.maue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.telvedor.lib_base.R
import com.telvedor.lib_base.ext.showPlainToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.AppManager
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent

abstract class BaseVMActivity : AppCompatActivity() {
    /**
     * Extra key read by startActivity; a true boolean under it selects the alpha transition pair.
     */
    val animExtraKey: String? = "LEAD"
    /**
     * Set to false before calling finish to skip the close transition.
     */
    var animateOnFinish = true
    var activityContext: Context? = null
    override fun finish() {
        AppManager.removeActivity(this)
        super.finish()
        // Called right after super.finish, because overridePendingTransition must follow finish to
        // affect this exit.
        if (animateOnFinish) overridePendingTransition(
            R.anim.close_enter_anim,
            R.anim.close_exit_anim
        )
    }

    abstract fun getLayoutId(): Int

    /**
     * 隐藏软键盘
     */
    open fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    open fun onPreInit() {}

    open fun onPostInit() {}

    /**
     * 获取数据
     */
    open fun initData() {}

    /**
     * 初始化状态栏高度
     */
    open fun initImmersionBar() {
        // Any exception while binding the top_view status bar spacer falls back to a plain
        // ImmersionBar setup without that view.
        try {
            ImmersionBar.with(this).statusBarView(R.id.top_view).init()
        } catch (e: Exception) {
            ImmersionBar.with(this).init()
        }
    }

    /**
     * 设置事件监听（onclick）
     */
    fun initListeners() {}

    /**
     * 获取组件并且初始化操作
     */
    abstract fun initView()

    /**
     * 发送toast
     */
    open fun showToast(text: Any?) {
        showPlainToast(text.toString(), this)
    }

    open fun onStateReset() {}

    open fun onRefresh() {}

    abstract fun getViewModel(): BaseViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivity()
    }

    open fun initActivity() {
        setContentView(getLayoutId())
        activityContext = this
        AppManager.addActivity(this)
        initImmersionBar()
        initListeners()
        initView()
        initData()
    }

    fun launchActivity(packageContext: Context, cls: Class<*>) {
        val target = Intent(packageContext, cls)
        packageContext.startActivity(target)
    }

    fun navigateToActivity(packageContext: Context, cls: Class<*>) {
        val target = Intent(packageContext, cls)
        packageContext.startActivity(target)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Example: an intent with LEAD=true fades via enteralpha_1/exitalpha_1, while LEAD=false
        // or no extra at all uses enter_anim/exit_anim.
        if (intent.hasExtra(animExtraKey)) {
            val leadAnim: Boolean = intent.getBooleanExtra(animExtraKey, false)
            if (leadAnim) {
                overridePendingTransition(R.anim.enteralpha_1, R.anim.exitalpha_1)
            } else {
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
            }
        } else {
            overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
