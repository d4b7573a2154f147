/*
 * Shows a web page in an AgentWeb-hosted WebView placed inside root_ll, under a title bar with an
 * optional share button. initData reads the URL, rid, title and integral-jump flag from the
 * intent, then builds the AgentWeb and starts loading the URL. The pause, resume and destroy
 * callbacks and key presses are forwarded to that AgentWeb. The share button opens a bottom dialog
 * that copies the URL and asks MineViewModel for share points, and initView separately shows any
 * pending points held in ConstantUtil.progress.
 */
package com.veltaro.fairywill.module_mine.activity

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.click
import com.telvedor.lib_base.ext.showToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.copy
import com.telvedor.lib_base.util.dialog.loadBottomCommonDialog
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.NestedScrollAgentWebView
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.action.viewmodel.MineViewModel
import com.veltaro.fairywill.module_mine.databinding.MineActivityNoScrollWebBinding
import kotlinx.android.synthetic.main.mine_activity_no_scroll_web.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Callers pass web_url, rid, title and is_integral_jump as intent extras.
 */
@Route(path = "/module_mine/ui/splash/BrushWebNoScrollActivity")
class BrushWebNoScrollActivity : BaseViewBingActivity<MineActivityNoScrollWebBinding>() {

    /**
     * Supplied by Koin; this is unrelated to getViewModel, which returns null.
     */
    private val mineViewModel: MineViewModel by viewModel()

    /**
     * Assigned in initData; a missing extra becomes the text "null" through toString, not a Kotlin
     * null.
     */
    lateinit var mWebUrl: String
    lateinit var rid: String
    lateinit var mAgentWeb: AgentWeb

    /**
     * Used only to decide whether rightTv is made visible.
     */
    private var isIntegralJump = false

    companion object {
        const val WEB_URL_KEY = "web_url"
        const val IS_INTEGRAL_JUMP_KEY = "is_integral_jump"
    }

    /** 浏览器回调变量 **/
    val middlewareWebChromeBase = object : MiddlewareWebChromeBase() {
        // Only calls super, so the middleware chain still runs; the bar title comes from the
        // intent instead.
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)

        }
    }

    val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }
    }

    val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {

        }
    }


    private fun initAgentWeb() {

        // go(mWebUrl) starts loading at once, so mWebUrl must already be set. The view is added to
        // root_ll using its existing layout params, and web_error_page is shown when the main
        // frame fails to load.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(root_ll, root_ll.layoutParams)
            .useDefaultIndicator(ContextCompat.getColor(this, R.color.color_303030)) // 进度条的颜色
            .useMiddlewareWebChrome(middlewareWebChromeBase)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 严格模式
            .setWebView(NestedScrollAgentWebView(this))
            .setMainFrameErrorView(R.layout.web_error_page, -1) // 设置加载失败的布局
            .createAgentWeb()
            .ready().go(mWebUrl)
            .apply {
                // Wide viewport plus overview mode scale the page to fit the screen width.
                this.agentWebSettings.webSettings.setUseWideViewPort(true)
                this.agentWebSettings.webSettings.setLoadWithOverviewMode(true)
            }


    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When AgentWeb consumes the key, for example by going back in the WebView history, the
        // event stops here. Otherwise the default handling applies.
        return when (mAgentWeb.handleKeyEvent(keyCode, event)) {
            true -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun initData() {
        super.initData()

        // The safe cast keeps a null; toString then turns it into "null".
        mWebUrl = (intent.getStringExtra(WEB_URL_KEY) as String?).toString()
        rid = (intent.getStringExtra("rid") as String?).toString()
        isIntegralJump = intent.getBooleanExtra(IS_INTEGRAL_JUMP_KEY,false)
        if (isIntegralJump){
            mBinding.rightTv.visibility = View.VISIBLE
        }
        // Must come after mWebUrl is read, because initAgentWeb loads it.
        initAgentWeb()

        title_tv.text = intent.getStringExtra("title")

        /** 点击分享图标的事件 **/
        mBinding.rightTv.click {

            var copyLinkTxt1 = resources.getString(R.string.copy_link_txt_1)

            // getShareWeekReport is called outside the copy callback, so the points request does
            // not wait for the copy to report success.
            loadBottomCommonDialog(this, {

                this.mWebUrl.copy(this){
                    // 复制成功的提示
                    Toast.makeText(this, resources.getString(R.string.copy_link_txt), Toast.LENGTH_SHORT).show()
                }

                /** 分享周报成功增加积分 **/
                mineViewModel.getShareWeekReport(rid).observe(this, Observer {


                    var getIntegralTip01 = resources.getString(R.string.get_integral_tip_01)
                    var getIntegralTip02 = resources.getString(R.string.get_integral_tip_02)

                     var res = it.data

                    // A null response or a null integralNum counts as 0. Only values from 1 upward
                    // show a toast; for example, 5 gives tip01 + " 5 " + tip02, while 0 or a
                    // negative value shows nothing.
                    when(val progress = res?.integralNum ?: 0 ){
                        in 1..Int.MAX_VALUE -> {

                            this.context?.let {  showToast(
                                getIntegralTip01 + " " + progress + " " + getIntegralTip02, it
                            ) }

                        }
                    }

                })

            }, copyLinkTxt1)

        }


    }

    override fun initView() {
        super.initView()

        /** 状态栏设置黑色字体 **/
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(com.telvedor.lib_base.R.id.top_view)
            .init()
        onInitComplete()


        /** 分享刷牙周报成功增加积分 **/
         var getIntegralTip01 = resources.getString(R.string.get_integral_tip_01)
         var getIntegralTip02 = resources.getString(R.string.get_integral_tip_02)
         // ConstantUtil.progress is shared static state. A positive value such as 3 is toasted
         // once and then reset to 0, so a later initView shows nothing.
         when(val progress = ConstantUtil.progress ){
            in 1..Int.MAX_VALUE -> {

                this.context?.let {  showToast(
                    getIntegralTip01 + " " + progress + " " + getIntegralTip02, it
                ) }

                /** 恢复原始状态 **/
                ConstantUtil.progress = 0

            }
        }


    }

    /**
     * Empty hook, called from initView after the status bar is set up.
     */
    fun onInitComplete() {

    }



    override fun inflateBinding() = MineActivityNoScrollWebBinding.inflate(layoutInflater)

    /**
     * No base view model is used; MineViewModel comes from Koin instead.
     */
    override fun getViewModel(): BaseViewModel?  = null
}
