/*
 * Callback contract for pushing page header data, starting a transition and toggling back-button
 * visibility.
 */
package com.belsalio.app.presentation.seeAndDo.fragments

import com.belsalio.app.domain.model.dataModel.common.PageFieldsData

interface IUpdateHeaders {
    fun onUpdateHeaders(headers: PageFieldsData)

    fun showTransition()

    fun onBackButtonVisibility(show : Boolean)
}
