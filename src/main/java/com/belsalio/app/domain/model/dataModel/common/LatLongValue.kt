/*
 * Wraps one string read from the JSON key value. It is Serializable.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LatLongValue(
    @SerializedName("value")
    val value: String
): Serializable
