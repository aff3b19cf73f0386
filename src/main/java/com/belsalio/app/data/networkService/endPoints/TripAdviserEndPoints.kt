/*
 * Fetches place details by location id in a given language and parses them into TripAdviserDetail.
 */
package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TripAdviserEndPoints {

    /**
     * locationId is percent-encoded into the path; lang is sent without percent-encoding.
     */
    @GET("trip-advisor/{location_id}")
    fun getTripAdviserDetails(
        @Path("location_id") locationId: String,
        @Query("lang", encoded = true) lang: String
    ): Single<TripAdviserDetail>
}
