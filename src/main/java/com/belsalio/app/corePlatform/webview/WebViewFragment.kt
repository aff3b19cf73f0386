/*
 * Shows a web page in a WebView, taking the URL from the fragment arguments under
 * AppConstants.WEB_URL. Setup happens in onViewCreated, after the base class has built the view
 * from getLayoutId. The page runs with JavaScript and DOM storage on, and with the zoom controls
 * off. The inner chrome client drives the base class's progress dialog during loading. The base
 * hooks for the main, skeleton, error and network-error layouts and for the view model all return
 * null.
 */
package com.belsalio.app.corePlatform.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.webview.client.SecureWebViewClient
import com.norrito.android.R

class WebViewFragment : BaseFragment() {

    private var currentURL: String? = null
    internal lateinit var myWebView: WebView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, no URL is read and myWebView is never assigned, so reading it in that
        // case throws.
        arguments?.let {
            currentURL = it.getString(AppConstants.WEB_URL)
            myWebView = view.findViewById(R.id.wv_web)
            myWebView.settings.javaScriptEnabled = true
            myWebView.webChromeClient = SecureWebViewChromeClient()
            myWebView.settings.builtInZoomControls = false
            myWebView.settings.displayZoomControls = false
            myWebView.settings.domStorageEnabled = true
            myWebView.webViewClient = SecureWebViewClient()
            // A missing or null WEB_URL entry leaves the configured WebView blank instead of
            // loading anything.
            currentURL?.let { url -> myWebView.loadUrl(url) }
        }
    }

    override fun getMainLayout(): View? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so currentURL and the WebView
        // reference survive a rotation.
        retainInstance = true
    }

    override fun getSkeltonProgress(): View? = null

    override fun getNetworkErrorLayout(): View? = null

    override fun getErrorLayout(): View? = null

    override fun getViewModel(): BaseViewModel? = null

    override fun getLayoutId() = R.layout.layout_fragment_web_view

    private inner class SecureWebViewChromeClient : WebChromeClient() {
        private val mProgress = 100

        override fun onProgressChanged(view: WebView, progress: Int) {
            // Progress callbacks can still arrive after the fragment is detached, and they are
            // ignored then.
            if (!isAdded)
                return

            // The dialog is shown on every update. At 30 and 70 it stays up, and at 100 it is
            // shown and then hidden straight away.
            showProgressDialog()
            if (progress == mProgress) hideProgressDialog()
        }
    }
}
