package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName

/**
 * One year of an event's schedule in the add-to-calendar response.
 */
data class CalenderYear(
    @SerializedName("year")
    val year: String? = null,
    @SerializedName("months")
    val months: List<CalenderMonths>? = null
)
