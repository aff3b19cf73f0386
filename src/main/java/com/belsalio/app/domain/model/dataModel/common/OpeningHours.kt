/*
 * Holds the JSON weekday_text list, one string per entry.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class OpeningHours(
    @SerializedName("weekday_text") val weekday_text: List<String>
)
