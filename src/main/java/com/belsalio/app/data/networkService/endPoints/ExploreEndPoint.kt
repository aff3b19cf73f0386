/*
 * Requests the explore layout from the shared layout/app/v1 route and delivers the parsed
 * BaseResponseModel once through an RxJava Single.
 */
package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface ExploreEndPoint {
    /**
     * With encoded = true Retrofit sends each value verbatim without percent-encoding, so callers
     * must pass values that are already URL-safe.
     */
    @GET("layout/app/v1")
    fun getExploreLayout(
        @Query("item", encoded = true) mobileapp: String,
        @Query("sc_lang", encoded = true) sc_lang: String,
        @Query("sc_apikey", encoded = true) sc_apikey: String,
        @Query("ismobile", encoded = true) isMobile :Boolean
    ): Single<BaseResponseModel>
}
