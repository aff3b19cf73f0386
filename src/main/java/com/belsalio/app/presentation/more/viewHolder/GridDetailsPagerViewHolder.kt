/*
 * Binds one CarouselItems entry to a data-bound carousel cell through the layout's event variable.
 */
package com.belsalio.app.presentation.more.viewHolder

import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.CarousalViewHolder
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.norrito.android.databinding.LayoutMoreGridDetailsItemBinding

class GridDetailsPagerViewHolder(val binding : LayoutMoreGridDetailsItemBinding) : CarousalViewHolder(binding.root) {

    override fun bindData(
        list: List<CarouselItems>,
        position: Int,
        clickListerener: IFavouriteClickListerener?,
        itemClickListerener: IItemClickListerener?
    ) {

        // Throws IndexOutOfBoundsException if position is outside the list.
        val items = list[position]
        binding.let {
            it.event = items
            // Applies the new event right away instead of on the next frame, so a recycled cell
            // does not briefly show the previous item.
            it.executePendingBindings()
        }
    }


}
