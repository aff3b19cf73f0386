/*
 * Wraps an optional Images object under the JSON key "value", serving as a highlight's icon.
 */
package com.belsalio.app.domain.model.dataModel.itineraryDetail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.dinningDetail.Images
import java.io.Serializable

@Keep
data class StopImages(

    @SerializedName("value") val value: Images?
) : Serializable
