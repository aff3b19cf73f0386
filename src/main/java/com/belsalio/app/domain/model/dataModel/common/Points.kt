/*
 * Wraps the single string read from the JSON key points.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class Points(
    @SerializedName("points")
    val points: String
)
