/*
 * Base for carousel holders that receive the whole CarouselItems list and a position, plus
 * optional favourite and item click listeners; each subclass decides how the item at that position
 * fills its views.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener

abstract class CarousalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindData(
            list: List<CarouselItems>,
            position: Int,
            clickListerener: IFavouriteClickListerener?,
            itemClickListerener: IItemClickListerener?
    )
}
