package com.belsalio.app.data.networkService.retrofit

import android.content.Context

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitRestClient {

    private var retrofit: Retrofit? = null

    fun getRetrofit(context: Context): Retrofit {
        // Built only once. Later calls get the same instance no matter which context they pass.
        if (retrofit == null) {

            // Connections to these hosts fail unless the server's certificate chain holds a key
            // matching a listed hash.
            val certificatePinner = CertificatePinner.Builder()
                .add("api-prod.example", "sha256/EkgsslCpXlsQXUy5aWg+dVRamLSX2khKLrWDjmtjW/A=")
                .add("api-dev.example", "sha256/MxTJ0K2xb9mSCfjGExAoQU4nOt3sw3ZRke7XKKt0plk=")
                .build()
            // Retrofit ends up using this pinned client, because the last client() call wins.
            val client:OkHttpClient = OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .build()
            // The later client(client) call replaces the one set before it
            retrofit = Retrofit.Builder()
                .baseUrl("https://api-prod.example/")
                .client(NetworkHttpClient.getOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
        }
        return retrofit!!
    }


}
