/*
 * Serves the global search screen: its layout, full filtered searches and type-ahead suggestions,
 * each delivered once through an RxJava Single.
 */
package com.belsalio.app.data.networkService.endPoints

import com.google.gson.JsonObject
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.globalSearch.GlobalSearchRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchEndPoint {
    /**
     * Uses the shared layout/app/v1 route; every value is sent without percent-encoding.
     */
    @GET("layout/app/v1")
    fun getSearchLayout(
        @Query("item", encoded = true) mobileapp: String,
        @Query("sc_lang", encoded = true) sc_lang: String,
        @Query("sc_apikey", encoded = true) sc_apikey: String,
        @Query("ismobile", encoded = true) isMobile: Boolean
    ): Single<BaseResponseModel>

    /**
     * Posts to the global search route and leaves the response as an unparsed Gson JsonObject.
     */
    @POST("search/v1/global")
    fun callSmartSearchForFilterApi(@Body data: GlobalSearchRequest): Single<JsonObject>

    /**
     * The typed text goes out as q without percent-encoding, and limit is sent as the text of the
     * integer, for example limit=10.
     */
    @GET("search/v1/suggest")
    fun getSuggestionsSearch(
        @Query("q", encoded = true) mobileapp: String,
        @Query("lang", encoded = true) lang: String,
        @Query("limit", encoded = true) limit: Int,
    ): Single<BaseResponseModel>
}
