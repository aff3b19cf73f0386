/*
 * Binds a dining-style carousel card from a list and position. It shows the leading and trailing
 * margin views only at the ends of the list and sets and flushes the binding variable. A tap on
 * the favourite icon goes to the favourite listener. Only one category, taken from the
 * non-smart-list tags, is set, and the item-click listener is never used.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.view.View

import com.belsalio.app.corePlatform.globals.common.base.setVisible
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutDinningCarousalCardItemBinding
import com.belsalio.app.domain.model.dataModel.home.CarouselItems

class SmartCardCarousalViewHolder(val binding: LayoutDinningCarousalCardItemBinding) :
    CarousalViewHolder(binding.root) {

    override fun bindData(list: List<CarouselItems>, position: Int, clickListerener: IFavouriteClickListerener?, itemClickListerener: IItemClickListerener?) {
        val carouselTypeData = list[position]
        // In a one-item list, position 0 is also the last position, so both margin views are
        // shown.
        binding.root.findViewById<View>(R.id.v_margin_first_view).setVisible(position == 0)
        binding.root.findViewById<View>(R.id.v_margin_last_view).setVisible(position == list.size - 1)
        binding.event = carouselTypeData
        binding.root.findViewById<View>(R.id.iv_favourite).setOnClickListener {
            // Reads list[position] when tapped, using the list and position captured at bind time.
            clickListerener?.onFavouriteClick(list[position])
        }
        binding.executePendingBindings()
        val fields = carouselTypeData.fields


        // Tags are built only when a taxonomy key exists; only the first tag is shown, and a null
        // or empty result clears the category so the reused card keeps no old tag.
        val tagList=fields?.contentType?.fields?.taxonomyKey?.value?.let{
            AppUtil.nonSmartListTags(itemView.context,
                it, carouselTypeData)
        }

        if (!tagList.isNullOrEmpty()) {
            if (tagList.size>0)
                binding.cardView.setCategory(tagList[0])
            else
                binding.cardView.setCategory("")
        } else {
            binding.cardView.setCategory("")
        }
    }
}
