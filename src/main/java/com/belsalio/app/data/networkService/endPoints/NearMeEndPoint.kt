/*
 * Loads the near-me search layout and runs filtered searches, returning a parsed BaseResponseModel
 * for the layout and raw Gson JSON for search results.
 */
package com.belsalio.app.data.networkService.endPoints

import com.google.gson.JsonObject
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NearMeEndPoint {
    /**
     * item is nullable, and Retrofit leaves a null query parameter out of the URL entirely.
     */
    @GET("layout/app/v1")
    fun getSearchLayout(
        @Query("item", encoded = true) mobileapp: String?,
        @Query("sc_lang", encoded = true) sc_lang: String,
        @Query("sc_apikey", encoded = true) sc_apikey: String,
        @Query("ismobile", encoded = true) isMobile: Boolean
    ): Single<BaseResponseModel>

    /**
     * Posts to the same search/v1 route as SmartSearchEndPoints, leaving the response as an
     * unparsed JsonObject.
     */
    @POST("search/v1")
    fun callSmartSearchForFilterApi(@Body data: SmartSearchRequest): Single<JsonObject>
}
