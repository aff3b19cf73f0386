/*
 * Binds a carousel entry into a tint detail row. It sets the binding item and flushes it, then
 * writes the username text by hand, replacing whatever the layout binding put there.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import com.belsalio.app.corePlatform.globals.common.base.setValue
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.norrito.android.databinding.LayoutTintDetailItemBinding

class TintDetailViewHolder constructor(val binding: LayoutTintDetailItemBinding) :
    CarousalViewHolder(binding.root) {

    override fun bindData(
        list: List<CarouselItems>,
        position: Int,
        clickListerener: IFavouriteClickListerener?,
        itemClickListerener: IItemClickListerener?
    ) {
        binding.item = list[position]

        var item = list[position]

        binding.executePendingBindings()
        // A null user or a null or empty username clears the text, so a recycled row never keeps
        // the previous row's name.
        if (item.user != null && !item.user?.username.isNullOrEmpty()){
            // USERNAME is used as a format pattern whose single argument is the username.
            binding.tvUserName.setValue(java.lang.String.format(AppConstants.USERNAME, item.user?.username))
        }else {
            binding.tvUserName.setValue(AppConstants.EMPTY_STRING)
        }
    }

}
