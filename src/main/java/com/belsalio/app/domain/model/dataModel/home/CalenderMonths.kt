package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName

/**
 * One month of an event's schedule. isOpened is view state and is not read from JSON.
 */
data class CalenderMonths(
    @SerializedName("monthName")
    val monthName: String? = null,
    @SerializedName("months")
    val months: List<ScheduleItems>? = null,
    var isOpened: Boolean = false
) {
    data class ScheduleItems(
        @SerializedName("startDate")
        val startDate: String? = null,
        @SerializedName("endDate")
        val endDate: String? = null,
        @SerializedName("time")
        val time: String? = null,
        @SerializedName("day")
        val day: String? = null,
        @SerializedName("location")
        val location: String? = null,
        @SerializedName("description")
        val description: String? = null
    )
}
