/*
 * Stops each HTTP request before it is sent when the device has no connection, and otherwise
 * passes it through unchanged.
 */
package com.belsalio.app.data.networkService.retrofit

import android.content.Context

import com.belsalio.app.corePlatform.globals.internet.InternetNetworkUtil
import com.belsalio.app.corePlatform.globals.internet.NoInternetException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Keeps the Context it is built with, since each check and each thrown exception need it.
 */
class NetworkInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // Fail fast before sending the request when there is no connection
        if (!InternetNetworkUtil(context).isConnected()) {
            // Throwing here ends the call before chain.proceed, so no request reaches the network
            // and the caller gets the exception.
            throw NoInternetException(context)
        }
        // newBuilder().build() makes a copy with no headers or URL changed.
        val request: Request = chain.request().newBuilder().build()
        return chain.proceed(request)
    }
}
