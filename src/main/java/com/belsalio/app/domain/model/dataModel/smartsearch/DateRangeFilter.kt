/*
 * Holds a search date range: the field names with their date strings, marked @Expose for Gson,
 * plus unannotated Calendar and formatted-text values.
 */
package com.belsalio.app.domain.model.dataModel.smartsearch

import com.google.gson.annotations.Expose
import java.util.Calendar

data class DateRangeFilter(
    @Expose val startDateField: String = "startDate",
    @Expose var startDate: String?,
    @Expose val endDateField: String = "endDate",
    @Expose var endDate: String?,
    var startDateCalendar: Calendar? = null,
    var endDateCalendar: Calendar? = null,
    var formattedDate: String? = null,
)
