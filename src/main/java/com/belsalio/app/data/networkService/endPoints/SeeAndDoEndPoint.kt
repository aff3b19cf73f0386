/*
 * Requests the see-and-do layout from the shared layout/app/v1 route and delivers the parsed
 * BaseResponseModel once through a Single.
 */
package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface SeeAndDoEndPoint {

    /**
     * Kotlin callers may omit isMobileApp, which then sends ismobile=true, but the remaining
     * arguments must then be passed by name.
     */
    @GET("layout/app/v1")
    fun getSeeAndDoLayout(
        @Query("ismobile", encoded = true) isMobileApp: Boolean = true,
        @Query("item", encoded = true) item: String?,
        @Query("sc_lang", encoded = true) language: String,
        @Query("sc_apikey", encoded = true) apiKey: String
    ): Single<BaseResponseModel>

}
