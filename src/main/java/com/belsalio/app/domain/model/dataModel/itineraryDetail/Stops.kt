/*
 * Holds one stop record read from JSON by Gson: an id plus a nested StopFields bundle whose
 * properties each come from the JSON key named in SerializedName. Both classes implement
 * Serializable, so a stop can be passed whole.
 */
package com.belsalio.app.domain.model.dataModel.itineraryDetail

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.TextValue
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.model.dataModel.dinningDetail.ValueWihName
import java.io.Serializable

/**
 * isOpened is the only mutable property and has no SerializedName. Because it is a constructor
 * property of a data class, it counts in equals, hashCode and copy, so toggling it changes
 * equality.
 */
data class Stops(
    @SerializedName("id")
    val id: String,
    @SerializedName("fields")
    val fields: StopFields?,
    var isOpened: Boolean = false
): Serializable {

    /**
     * Every property is nullable, and gallery defaults to null, so callers must handle any missing
     * field.
     */
    data class StopFields(
        @SerializedName("stopHeading")
        val stopHeading: TextValue?,
        @SerializedName("description")
        val description: TextValue?,
        @SerializedName("name")
        val name: TextValue?,
        @SerializedName("timing")
        val timing: TextValue?,
        @SerializedName("durationInHours")
        val durationInHours: TextValue?,
        @SerializedName("link")
        val link: ValueWihName?,
        @SerializedName("stopTitle")
        val stopTitle: TextValue?,
        @SerializedName("heading")
        val heading: TextValue?,
        @SerializedName("longitude")
        val longitude: TextValue?,
        @SerializedName("latitude")
        val latitude: TextValue?,
        @SerializedName("location")
        val location: TextValue?,
        @SerializedName("gallery")
        val gallery: List<Gallery>? = null,
    ): Serializable
}
