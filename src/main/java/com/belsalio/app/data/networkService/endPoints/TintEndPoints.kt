/*
 * Fetches a named social feed, limited by count and tags, and parses it into TintResponseModel.
 */
package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.domain.model.dataModel.home.TintResponseModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TintEndPoints {

    /**
     * feed_name is not marked encoded, so Retrofit percent-encodes it before inserting it into the
     * path.
     */
    @GET("tint/{feed_name}?")
    fun getTintFeeds(
        @Path("feed_name") feed_name: String,
        @Query("count", encoded = true) count: String,
        @Query("tags", encoded = true) tags: String
    ): Single<TintResponseModel>
}
