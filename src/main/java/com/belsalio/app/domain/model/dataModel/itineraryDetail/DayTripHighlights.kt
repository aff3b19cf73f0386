/*
 * Gson-mapped model of a day-trip highlight, whose fields pair a text value with a highlightType
 * object carrying an id, url, label and icon image.
 */
package com.belsalio.app.domain.model.dataModel.itineraryDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.TextValue
import java.io.Serializable

@Keep
data class DayTripHighlights(
    @SerializedName("id") val id: String,
    @SerializedName("fields") val fields : Fields?
) : Serializable {
    @Keep
    data class Fields(
        @SerializedName("highlightType") val fields: HighLightFields?,
        @SerializedName("text") val text: TextValue?
    ) : Serializable{
        @Keep
        data class HighLightFields(
            @SerializedName("id") val id: String,
            @SerializedName("url") val url: String,
            @SerializedName("fields") val fields: IconFields?
        ) : Serializable

        @Keep
        data class IconFields(
            @SerializedName("label") val label: TextValue?,
            @SerializedName("icon") val icon: StopImages
        ) : Serializable

    }
}
