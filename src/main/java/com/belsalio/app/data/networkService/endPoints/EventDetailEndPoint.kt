/*
 * Requests an event detail page from the shared layout/app/v1 route and delivers the parsed
 * BaseResponseModel once through an RxJava Single.
 */
package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface EventDetailEndPoint {
    /**
     * Sends the same four layout parameters as the other layout routes, plus eventid; every value
     * is sent without percent-encoding.
     */
    @GET("layout/app/v1")
    fun getEventDetails(
        @Query("item", encoded = true) mobileapp: String,
        @Query("sc_lang", encoded = true) sc_lang: String,
        @Query("sc_apikey", encoded = true) sc_apikey: String,
        @Query("ismobile", encoded = true) isMobile :Boolean,
        @Query("eventid", encoded = true) event_id: String
    ): Single<BaseResponseModel>
}
