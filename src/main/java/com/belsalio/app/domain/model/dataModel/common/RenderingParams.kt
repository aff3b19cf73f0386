/*
 * Gson model of two rendering settings, carousalType and variation, both read as strings. It is
 * Serializable.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RenderingParams(
    @SerializedName("carousalType") val carousalType: String,
    @SerializedName("variation") val variation: String
): Serializable
