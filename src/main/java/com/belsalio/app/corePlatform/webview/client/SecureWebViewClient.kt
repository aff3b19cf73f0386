package com.belsalio.app.corePlatform.webview.client

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belsalio.app.corePlatform.globals.logger.VADLog
import java.net.URISyntaxException

/**
 * Web pages stay in the web view only over http(s); other schemes (tel:, mailto:, intent: ...)
 * go to the app that handles them. A page with a certificate error is not loaded.
 */
class SecureWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            // An intent: link names its app; like a browser, it may only start a browsable activity
            val intent = if (uri.scheme == "intent") {
                Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
            } else Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            VADLog.error(e)
        } catch (e: URISyntaxException) {
            VADLog.error(e)
        }
        return true
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        handler.cancel()
    }
}
