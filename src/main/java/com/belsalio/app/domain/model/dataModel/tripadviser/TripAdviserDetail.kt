/*
 * Holds one location's detail record as Gson parses it from JSON. Gson fills each property from
 * the JSON key of the same name, or from the key given in @SerializedName.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any take whatever JSON value arrives. Five properties are declared nullable
 * (num_reviews, rating_image_url, reviews, web_url, write_review), so those keys may be null.
 */
data class TripAdviserDetail(
    @SerializedName("address_obj")
    val addressObj: AddressObject,
    val ancestors: List<Ancestor>,
    val attraction_types: List<AttractionType>,
    val awards: List<Any>,
    val category: Category,
    val groups: List<Group>,
    val hours: Any,
    val latitude: String,
    val location_id: String,
    val location_string: String,
    val longitude: String,
    val name: String,
    @SerializedName("num_reviews")
    val numReviews: String?,
    val partner_location_id: List<Any?>,
    val percent_recommended: Any,
    val photo_count: String,
    val ranking_data: RankingData,
    val rating: String,
    @SerializedName("rating_image_url")
    val ratingImageUrl: String?,
    val review_rating_count: ReviewRatingCount,
    @SerializedName("reviews")
    val reviews: List<TripReview>?,
    val see_all_photos: String,
    val subcategory: List<Subcategory>,
    val timezone: String,
    val trip_types: List<TripType>,
    @SerializedName("web_url")
    val webUrl: String?,
    @SerializedName("write_review")
    val writeReview: String?
)
