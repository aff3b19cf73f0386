package com.belsalio.app.domain.model.dataModel.tripadviser

import com.google.gson.annotations.SerializedName

/**
 * Number of reviews per star rating, keyed "1" to "5".
 */
data class ReviewRatingCount(
    @SerializedName("1") val one: String? = null,
    @SerializedName("2") val two: String? = null,
    @SerializedName("3") val three: String? = null,
    @SerializedName("4") val four: String? = null,
    @SerializedName("5") val five: String? = null
)
