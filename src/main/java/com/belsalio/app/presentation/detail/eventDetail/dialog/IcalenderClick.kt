/*
 * Callback through which a chosen schedule item leaves the calendar list.
 */
package com.belsalio.app.presentation.detail.eventDetail.dialog

import com.belsalio.app.domain.model.dataModel.home.CalenderMonths

interface IcalenderClick {
    fun onCalenderClick(filters: CalenderMonths.ScheduleItems)
}
