/*
 * Holds one review parsed by Gson, whose annotations map snake_case JSON keys such as
 * published_date onto camelCase properties.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

import com.google.gson.annotations.SerializedName

/**
 * Unannotated id and lang match JSON keys by their own names; only url and user are declared
 * nullable, so only their absence is expected.
 */
data class TripReview(
    val id: String,
    val lang: String,
    @SerializedName("published_date")
    val publishedDate: String,
    @SerializedName("rating_image_url")
    val ratingImageUrl: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("user")
    val user: User?
)
