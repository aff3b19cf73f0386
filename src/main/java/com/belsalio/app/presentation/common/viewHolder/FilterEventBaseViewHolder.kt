/*
 * Defines the shared contract for filter-event view holders, so one adapter can bind either card
 * layout through bindData with the whole list, the position and two click listeners.
 */
package com.belsalio.app.presentation.common.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener

/**
 * Common abstract ViewHolder for filter event list items
 */
abstract class FilterEventBaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindData(position: Int, items: List<SmartListItems>,
                          listener: SmartListCommonAdaptor.IFavouriteClickListerener,
                          itemListener: ICarouselItemsClickListerener)
}
