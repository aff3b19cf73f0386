/*
 * Builds one Retrofit instance on first use and returns the same instance on every later call.
 * That instance combines certificate pinning, the shared OkHttp client, Gson parsing and RxJava2
 * call adapters.
 */
package com.belsalio.app.data.networkService.retrofit

import android.content.Context

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the single cached Retrofit instance for the process.
 */
object RetrofitRestClient {

    /**
     * Stays null until the first getRetrofit call creates the client.
     */
    private var retrofit: Retrofit? = null

    /**
     * Only the Context passed on the first call is used; later calls return the cached instance
     * and ignore their argument.
     */
    fun getRetrofit(context: Context): Retrofit {
        if (retrofit == null) {

            // Pins a SHA-256 public key hash for each of two hosts, so TLS connections to those
            // hosts fail unless the server chain contains the pinned key.
            val certificatePinner = CertificatePinner.Builder()
                .add("api-prod.example", "sha256/EkgsslCpXlsQXUy5aWg+dVRamLSX2khKLrWDjmtjW/A=")
                .add("api-dev.example", "sha256/MxTJ0K2xb9mSCfjGExAoQU4nOt3sw3ZRke7XKKt0plk=")
                .build()
            // The pinned client keeps NetworkHttpClient's interceptor chain.
            val client:OkHttpClient = NetworkHttpClient.getOkHttpClient(context).newBuilder()
                .certificatePinner(certificatePinner)
                .build()
            // The base URL comes from the api.base.url system property, falling back to a built-in
            // default; Retrofit rejects a base URL that does not end in a slash.
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api-prod.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
        }
        // The branch above has just assigned the field if it was null, so it is non-null here.
        return retrofit!!
    }


}
