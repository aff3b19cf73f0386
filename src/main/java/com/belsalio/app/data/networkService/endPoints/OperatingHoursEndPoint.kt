/*
 * Fetches opening hours for one place and parses them into OperatingResponseModel, emitted once
 * through a Single.
 */
package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.domain.model.dataModel.base.OperatingResponseModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OperatingHoursEndPoint {
    /**
     * With encoded = true the placeId is inserted into the path verbatim, so any slash in it is
     * not escaped.
     */
    @GET("operating-hours/v1/{place_id}")
    fun getOperatingHours(
        @Path("place_id", encoded = true) placeId: String,
        @Query("language", encoded = true) lang: String,
    ): Single<OperatingResponseModel>
}
