/*
 * Fetches configuration as a raw Gson JsonObject from a full URL the caller supplies, adding lang
 * and sc_apikey as query parameters.
 */
package com.belsalio.app.data.networkService.endPoints

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ConfigEndpoint {

    @GET()
    fun getAppConfig(
        @Url url: String, @Query("lang") lang: String,
        @Query("sc_apikey", encoded = true) mobileapp: String
    ):Single<JsonObject>
}
