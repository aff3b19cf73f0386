/*
 * Declares three calls to the same search/v1 route that differ in request type and in how the
 * response is parsed.
 */
package com.belsalio.app.data.networkService.endPoints

import com.google.gson.JsonObject
import com.belsalio.app.domain.model.dataModel.home.SmartDataModel
import com.belsalio.app.domain.model.dataModel.smartsearch.SimilarSearchRequest
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface SmartSearchEndPoints {

    /**
     * Parses the result into SmartDataModel.
     */
    @POST("search/v1")
    fun callSmartSearchApi(@Body data: SmartSearchRequest): Single<SmartDataModel>

    /**
     * Same request as callSmartSearchApi, but the response stays a raw JsonObject for callers that
     * read fields themselves.
     */
    @POST("search/v1")
    fun callSmartSearchForFilterApi(@Body data: SmartSearchRequest): Single<JsonObject>

    /**
     * Sends a SimilarSearchRequest body to search/v1, not to the search/v1/similar route.
     */
    @POST("search/v1")
    fun callDiningSmartSearchApi(@Body data: SimilarSearchRequest): Single<SmartDataModel>


}
