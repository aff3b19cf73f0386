package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.data.networkService.retrofit.constant.NetworkAPIUrls
import com.belsalio.app.data.networkService.retrofit.constant.NetworkConstants
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface DirectionEndPoint {
    /**
     * Route through the stops. origin and destination are "lat,lng"; wayPoints comes already
     * encoded ("%7Clat,lng..."), so no value is encoded again.
     */
    @GET(NetworkAPIUrls.DIRECTION_API)
    fun getDirectionDetails(
        @Query(NetworkConstants.ORIGIN, encoded = true) source: String,
        @Query("destination", encoded = true) destination: String,
        @Query("mode", encoded = true) mode: String,
        @Query(NetworkConstants.DIRECTION_WAY_POINTS, encoded = true) wayPoints: String
    ): Single<BaseResponseModel>
}
