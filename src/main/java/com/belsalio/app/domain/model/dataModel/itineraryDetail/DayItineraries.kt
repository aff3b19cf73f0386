/*
 * Gson-mapped model of one itinerary day: an id and an optional fields block holding text values,
 * the day's stops and its highlights, so absent JSON keys stay null.
 */
package com.belsalio.app.domain.model.dataModel.itineraryDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.TextValue
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import java.io.Serializable

@Keep
data class DayItineraries(
    @SerializedName("id") val id: String,
    @SerializedName("fields") val fields : DayItineraries.ItineraryFields?
) : Serializable {
    @Keep
    data class ItineraryFields(
        @SerializedName("shortDescription") val shortDescription: TextValue?,
        @SerializedName("description") val description: TextValue?,
        @SerializedName("title") val title: TextValue?,
        @SerializedName("mobileDaywiseFallback") val mobileDaywiseFallback: TextValue?,
        @SerializedName("mapTabName") val mapTabName: TextValue?,
        @SerializedName("mapMobileCtaLabel") val mapMobileCtaLabel: TextValue?,
        @SerializedName("stops") val stops: List<Stops>?,
        @SerializedName("dayTripHighlights") val dayTripHighlights: List<Highlights>?,
    ) : Serializable
}
