/*
 * Base for holders that bind a single SmartListItems instead of a list and position; subclasses
 * get a nullable favourite listener and an item-click listener that is never null.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener

abstract class SmartCarousalBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindData(
        item: SmartListItems,
         clickListerener: SmartListCommonAdaptor.IFavouriteClickListerener?,
        clickItemListerener: ICarouselItemsClickListerener

    )
}
