/*
 * Posts a similar-items search request and parses the result into SmartDataModel, emitted once
 * through a Single.
 */
package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.domain.model.dataModel.home.SmartDataModel
import com.belsalio.app.domain.model.dataModel.smartsearch.SimilarSearchRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface SimilarSearchEndPoints {

    /**
     * The request object is serialized to the JSON body by the Gson converter.
     */
    @POST("search/v1/similar")
    fun callSimilarSearchApi(@Body data: SimilarSearchRequest): Single<SmartDataModel>

}
