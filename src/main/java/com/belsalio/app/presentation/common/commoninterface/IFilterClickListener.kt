/*
 * Callbacks for a tap on a date filter or on one filter option.
 */
package com.belsalio.app.presentation.common.commoninterface

import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData

interface IFilterClickListener {
    fun onDateFilterClick(item: FilterData)
    fun onFilterClick(data: FilterData.FilterOptions)
}
