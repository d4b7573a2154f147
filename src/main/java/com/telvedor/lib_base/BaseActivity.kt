/*
 * Base screen that inflates a layout resource, registers itself with AppManager and runs subclass
 * setup hooks in a fixed order during onCreate. It serves resources in the app language, reports
 * pause and resume to MobclickAgent, and picks an enter and exit animation on every startActivity
 * call.
 */
package com.telvedor.lib_base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.language.LanguagesManager
import com.telvedor.lib_base.util.AppManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

abstract class BaseActivity : RxAppCompatActivity() {

    var context: Context? = null

    private var transitionExtraKey: String? = null

    override fun finish() {
        AppManager.removeActivity(this)
        super.finish()
    }

    open fun initFields() {}

    abstract fun initListeners()

    abstract fun initData()

    abstract fun init()

    abstract fun getLayoutRes(): Int

    abstract fun getTitleRes(): Int

    /**
     * Every hook runs after setContentView, so each can look up views; initFields runs first so
     * fields are ready before init, initListeners and initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        AppManager.addActivity(this)
        this.context = this
        initFields()
        init()
        initListeners()
        initData()
    }
    /**
     * 使用应用语言对应的资源
     */
    override fun getResources(): Resources {
        return LanguagesManager.getAppLanguageResources(this)
    }

    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    public override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

     /**
      * The transition is set after super.startActivity so it replaces the default animation; a
      * true boolean extra under transitionExtraKey selects the alpha pair, while a false or absent
      * extra selects the standard pair.
      */
     override fun startActivity(intent: Intent) {
        super.startActivity(intent)

        var hasExtra = false
        if (intent.hasExtra(transitionExtraKey))
            hasExtra = true

        if (hasExtra) {
            val needTranslate = intent.getBooleanExtra(transitionExtraKey, false)
            if (needTranslate) {
                overridePendingTransition(R.anim.enteralpha_1, R.anim.exitalpha_1)
            } else {
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
            }
        } else {
            overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim)
        }

    }

    companion object {
        /**
         * Navigates by ARouter route path alone, with no extras.
         */
        fun navigate(path: String) {
            ARouter.getInstance().build(path).navigation()
        }
    }
}
