/*
 * Holds the optional opening_hours object of a JSON result. It stays null when that key is absent.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

data class ResultData(
    @SerializedName("opening_hours") val opening_hours: OpeningHours? = null
)
