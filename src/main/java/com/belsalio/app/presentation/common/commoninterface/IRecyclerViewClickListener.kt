/*
 * Callback reporting a clicked row's view, its position and its filter option.
 */
package com.belsalio.app.presentation.common.commoninterface

import android.view.View

import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData

interface IRecyclerViewClickListener {
    fun recyclerViewListClicked(v: View, position: Int, data: FilterData.FilterOptions)
}
