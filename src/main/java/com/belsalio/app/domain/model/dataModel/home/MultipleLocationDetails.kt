/*
 * Gson-mapped, Serializable location entry with an id and optional fields carrying latitude,
 * longitude and a marker title as TextValue.
 */
package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.TextValue
import java.io.Serializable

data class MultipleLocationDetails (

    @SerializedName("id") val id: String,
    @SerializedName("fields") val fields: Fields?

) : Serializable {
    /**
     * Fields and each of its values are nullable, so callers must null-check each one before use.
     */
    data class Fields (

        @SerializedName("longitude") val longitude: TextValue?,
        @SerializedName("latitude") val latitude: TextValue?,
        @SerializedName("markerTitle") val markerTitle: TextValue?

    ): Serializable
}
