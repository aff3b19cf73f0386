package com.belsalio.app.data.networkService.retrofit

import android.content.Context

import okhttp3.OkHttpClient

object NetworkHttpClient {

    /**
     * The client every request goes through; NetworkInterceptor fails a call with
     * NoInternetException before it is sent when there is no connection.
     */
    fun getOkHttpClient(context: Context): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(NetworkInterceptor(context.applicationContext))
            .build()
    }
}
