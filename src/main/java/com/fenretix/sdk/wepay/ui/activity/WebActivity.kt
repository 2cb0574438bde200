/*
 * Shows a web page inside the SDK, loading the URL from the intent's "url" extra into the `wv`
 * WebView. JavaScript, DOM storage, wide viewport and cache-first loading are turned on. Every
 * link is loaded back into the same WebView. A URL containing "/jumpPage.jsp" closes the activity
 * instead. After each page finishes, the toolbar takes the page title, but only when that title
 * contains Chinese.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.utlis.isContainChinese

import kotlinx.android.synthetic.main.activity_h5.*

class WebActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_h5)
        // The lateinit field must be assigned before anything reads `webView`, or the read throws
        // UninitializedPropertyAccessException.
        webView = wv
        val set = webView.settings
        webView.requestFocus()
        set.javaScriptEnabled = true
        set.useWideViewPort = true
        set.loadWithOverviewMode = true
        // Cached copies are used even when expired, and the network is hit only when nothing is
        // cached.
        set.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        set.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        set.supportMultipleWindows()
        set.setDomStorageEnabled(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only on API 21+, lets an HTTPS page load HTTP content that WebView's compatibility
            // rules allow.
            set.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        }
        set.javaScriptCanOpenWindowsAutomatically = true
        webView.webChromeClient = object : WebChromeClient() {
            // Returning true marks each console message as handled, so WebView does not log it
            // itself.
            override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
                return true
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)

                val title = view.title

                // A null, empty or non-Chinese title leaves the toolbar unchanged, which is blank
                // after initActionBar.
                if (!TextUtils.isEmpty(title) && isContainChinese(title))
                    toolbar.title = title
            }


            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                error.toString()
                // Any certificate error aborts the load rather than proceeding.
                handler.cancel()
            }


            // Returning true stops WebView's own handling, so loading here keeps navigation in
            // this view; the match is a substring check, so the marker may sit anywhere in the
            // URL.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains("/jumpPage.jsp")) { // 设置到这个url，finish
                    finish()
                } else {
                    view.loadUrl(url)
                }
                return true
            }
        }
        set.javaScriptCanOpenWindowsAutomatically = true

        webView.loadUrl(intent.getStringExtra("url"))

    }

    override fun initActionBar() {

        // Cleared so nothing shows until onPageFinished supplies a Chinese title.
        toolbar.title = ""
        // parseColor throws IllegalArgumentException if Constants.toolBarColor is not a valid
        // colour string.
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        wv.loadUrl(intent.getStringExtra("url"))
    }

    lateinit var webView: WebView
}
