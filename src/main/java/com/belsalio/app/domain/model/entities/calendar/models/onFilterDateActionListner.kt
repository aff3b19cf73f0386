package com.belsalio.app.domain.model.entities.calendar.models

import java.util.Calendar

/**
 * Receives the date range confirmed in FilterCalenderDialog, with its display text.
 */
interface onFilterDateActionListner {
    fun onFilterDateConfirm(dateRnage: String, startDate: Calendar, endDate: Calendar)
}
