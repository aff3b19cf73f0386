/*
 * Abstract base that lets an adapter bind any event card holder through one bindData call. The
 * call receives the whole list plus a position, and the favourite and item listeners may each be
 * null.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener

abstract class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindData(
        list: List<SmartListItems>,
        position: Int,
        clickListerener: SmartListCommonAdaptor.IFavouriteClickListerener?,
        itemClickListerener: ICarouselItemsClickListerener?
    )
}
