/*
 * Shows a web page in an AgentWeb view placed inside a collapsing toolbar layout, opened through
 * an ARouter route. initObserver reads the URL from the intent and builds AgentWeb, which starts
 * loading it. It then sets the toolbar title from an optional title extra. While that title is
 * empty, middlewareChromeClient copies the page's own title into the toolbar instead. Pause,
 * resume, destroy and key events are forwarded to the AgentWeb instance.
 */
package com.veltaro.fairywill.module_mine.activity

import android.graphics.Bitmap
import android.view.KeyEvent
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.NestedScrollAgentWebView
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.databinding.MineActivityWebBinding

/**
 * Callers reach this screen by this exact route string and pass the address under EXTRA_WEB_URL.
 */
@Route(path = "/module_mine/ui/splash/BrushWebActivity.java")
class BrushWebActivity : BaseViewBingActivity<MineActivityWebBinding>() {

    /**
     * Assigned in initAgentWeb; the lifecycle and key overrides use it without a check, so they
     * assume initAgentWeb has already run.
     */
    lateinit var agentWeb: AgentWeb
    var pageTitle: String = ""
    lateinit var webUrl: String

    companion object {
        const val EXTRA_WEB_URL = "web_url"
    }

    /**
     * Fills the toolbar with the page's title only while pageTitle is empty, so a title passed in
     * the intent is kept.
     */
    val middlewareChromeClient: MiddlewareWebChromeBase =
        object : MiddlewareWebChromeBase() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (pageTitle.isEmpty()) {
                    findViewById<CollapsingToolbarLayout>(R.id.coordinator).title = title
                }
            }
        }

    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        }

    }

    val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
        }
    }

    private fun initAgentWeb() {
        val webView: NestedScrollAgentWebView =
            NestedScrollAgentWebView(this)

        // Both sizes are MATCH_PARENT (-1), and ScrollingViewBehavior ties the web view's
        // scrolling to the AppBarLayout.
        val params =
            CoordinatorLayout.LayoutParams(-1, -1)
        params.setBehavior(AppBarLayout.ScrollingViewBehavior())
        // Inserts the web view at index 1 of root_ll with a colored progress indicator and a
        // custom main-frame error layout, then starts loading webUrl at once.
        agentWeb =
            AgentWeb.with(this)
                .setAgentWebParent(findViewById<CoordinatorLayout>(R.id.root_ll),
                    1,
                    params)
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.color_303030))
                .useMiddlewareWebChrome(middlewareChromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebView(webView)
                .setMainFrameErrorView(R.layout.web_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(webUrl)
        // Applied after go(webUrl): the page lays out at its declared viewport width and zooms out
        // to fit the screen.
        agentWeb.agentWebSettings.webSettings.setUseWideViewPort(true)
        agentWeb.agentWebSettings.webSettings.setLoadWithOverviewMode(true)
    }

    override fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {


        // When AgentWeb consumes the key, for example to go back in the page history, the activity
        // does not handle it.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onPause() {
        // The web view is paused before the activity's own pause handling runs.
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }


    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun initObserver() {
        super.initObserver()
        // webUrl must be set here, before initAgentWeb, which reads it to start loading.
        webUrl = intent.getStringExtra(EXTRA_WEB_URL).toString()

        initAgentWeb()
        // pageTitle is read after the web view starts loading; a missing "title" extra becomes
        // empty, so the page title is then shown.
        pageTitle = intent.getStringExtra("title") ?: ""
        findViewById<CollapsingToolbarLayout>(R.id.coordinator).title = pageTitle

    }

    override fun initView() {
        super.initView()
        // Uses a dark status-bar font and reserves space through the top_view view from the base
        // library.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(com.telvedor.lib_base.R.id.top_view)
            .init()

        initViews()
    }

    fun initViews() {
    }


    /**
     * No view model backs this screen.
     */
    override fun getViewModel(): BaseViewModel? = null

    override fun inflateBinding(): MineActivityWebBinding {
        return MineActivityWebBinding.inflate(layoutInflater)
    }
}
