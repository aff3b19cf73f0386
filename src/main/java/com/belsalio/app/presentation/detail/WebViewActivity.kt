/*
 * Shows a full-screen WebView for the URL in the WEB_URL extra, with JavaScript and DOM storage on
 * and zoom controls off. SecureWebViewClient handles page loading, while the inner chrome client
 * drives BaseActivity's progress dialog from load progress.
 */
package com.belsalio.app.presentation.detail

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.webview.client.SecureWebViewClient
import com.norrito.android.R

class WebViewActivity : BaseActivity() {

    /**
     * Assigned only when the activity has an intent; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var myWebView: WebView
    private var currentURL: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            currentURL = intent.getStringExtra(AppConstants.WEB_URL)
            myWebView = findViewById<WebView>(R.id.wv_web)
            myWebView.settings.javaScriptEnabled = true

            myWebView.webChromeClient = SecureWebViewChromeClient()

            myWebView.settings.builtInZoomControls = false

            myWebView.settings.displayZoomControls = false

            myWebView.settings.domStorageEnabled = true

            myWebView.webViewClient = SecureWebViewClient()

            // Without a WEB_URL extra the WebView is set up but nothing is loaded.
            if (currentURL != null)
                myWebView.loadUrl(currentURL!!)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_web_view
    }

    override fun getMainLayout(): View? {
        return null
    }

    override fun getSkeltonProgress(): View? {
        return null
    }

    override fun getErrorLayout(): View? {
        return null
    }

    override fun getNetworkErrorLayout(): View? {
        return null
    }

    private inner class SecureWebViewChromeClient : WebChromeClient() {
        private val mProgress = 100
        /**
         * The dialog is shown on every progress update and hidden only when progress equals 100;
         * for updates 10, 60 and 100 it is shown twice, then hidden.
         */
        override fun onProgressChanged(view: WebView, progress: Int) {
            showProgressDialog()
            if (progress == mProgress) hideProgressDialog()
        }

    }
}
