// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: the members the app calls,
// around a plain WebView that is added to the given parent and loads the given URL.
package com.just.agentweb

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

class AgentWeb private constructor(private val builder: CommonBuilder) {

    val webView: WebView = builder.webView ?: WebView(builder.activity)

    val agentWebSettings = AgentWebSettings(webView.settings)

    val webLifeCycle = WebLifeCycle(webView)

    init {
        // Strict checking switches JavaScript off here; in AgentWeb the security type governs
        // checks on injected JavaScript objects, and its default settings keep JavaScript on.
        webView.settings.javaScriptEnabled = builder.securityType != SecurityType.STRICT_CHECK
        builder.webViewClient?.let { webView.webViewClient = it }
        (builder.middleware ?: builder.webChromeClient)?.let { webView.webChromeClient = it }
        val parent = builder.parent
        if (parent != null) {
            parent.addView(webView, builder.index.coerceAtMost(parent.childCount), builder.layoutParams)
        }
    }

    /** Back goes back in the page history while there is one. */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    class AgentWebSettings(val webSettings: WebSettings)

    class WebLifeCycle(private val webView: WebView) {
        fun onPause() = webView.onPause()
        fun onResume() = webView.onResume()
        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    class AgentBuilder(private val activity: Activity) {
        fun setAgentWebParent(parent: ViewGroup, index: Int, layoutParams: ViewGroup.LayoutParams) =
            CommonBuilder(activity, parent, index, layoutParams)

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) =
            CommonBuilder(activity, parent, -1, layoutParams)
    }

    class CommonBuilder(
        val activity: Activity,
        val parent: ViewGroup?,
        index: Int,
        val layoutParams: ViewGroup.LayoutParams?,
    ) {
        val index = if (index < 0) Int.MAX_VALUE else index
        var webView: WebView? = null
        var middleware: MiddlewareWebChromeBase? = null
        var webViewClient: android.webkit.WebViewClient? = null
        var webChromeClient: android.webkit.WebChromeClient? = null
        var securityType = SecurityType.DEFAULT_CHECK
        var indicatorColor = 0
        var errorLayout = 0

        fun useDefaultIndicator(color: Int) = apply { indicatorColor = color }
        fun useMiddlewareWebChrome(middleware: MiddlewareWebChromeBase) = apply { this.middleware = middleware }
        fun setWebViewClient(client: android.webkit.WebViewClient) = apply { webViewClient = client }
        fun setWebChromeClient(client: android.webkit.WebChromeClient) = apply { webChromeClient = client }
        fun setSecurityType(type: SecurityType) = apply { securityType = type }
        fun setWebView(view: WebView) = apply { webView = view }
        /**
         * Only the layout is kept and clickId is ignored; no error view is ever shown when the
         * page fails to load.
         */
        fun setMainFrameErrorView(layoutRes: Int, clickId: Int) = apply { errorLayout = layoutRes }
        fun createAgentWeb() = PreAgentWeb(this)
    }

    class PreAgentWeb(private val builder: CommonBuilder) {
        fun ready() = this

        fun go(url: String?): AgentWeb = AgentWeb(builder).also { agent -> url?.let { agent.webView.loadUrl(it) } }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = AgentBuilder(activity)
    }
}

/** A chrome client placed in front of the page's own. */
open class MiddlewareWebChromeBase : android.webkit.WebChromeClient()

open class WebViewClient : android.webkit.WebViewClient()

open class WebChromeClient : android.webkit.WebChromeClient()

/** A WebView that scrolls inside a nested-scrolling parent. */
class NestedScrollAgentWebView(context: Context) : WebView(context)
