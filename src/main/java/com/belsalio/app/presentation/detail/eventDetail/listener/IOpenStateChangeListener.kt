/*
 * Callback for reporting a calendar month whose open state changed.
 */
package com.belsalio.app.presentation.detail.eventDetail.listener

import com.belsalio.app.domain.model.dataModel.home.CalenderMonths

interface IOpenStateChangeListener {
    fun onOpenStateChanged(filter: CalenderMonths)
}
