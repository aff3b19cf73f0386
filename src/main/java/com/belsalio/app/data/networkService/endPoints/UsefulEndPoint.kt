/*
 * Requests a layout page from the shared layout/app/v1 route and delivers the parsed
 * BaseResponseModel once through a Single.
 */
package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface UsefulEndPoint {
    /**
     * The query keys decide what is sent: isOnlyVisible goes out as ismobile, pageName as item,
     * and screenId as sc_apikey.
     */
    @GET("layout/app/v1")
    fun getUsefullLayout(
        @Query("ismobile", encoded = true) isOnlyVisible: Boolean,
        @Query("item", encoded = true) pageName: String,
        @Query("sc_lang", encoded = true) lang: String,
        @Query("sc_apikey", encoded = true) screenId: String,
    ): Single<BaseResponseModel>
}
