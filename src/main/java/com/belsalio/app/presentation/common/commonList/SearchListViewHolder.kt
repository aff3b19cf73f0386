/*
 * Binds one SmartListItems entry into a filter-result card in a RecyclerView row. bindData pushes
 * the item into the data binding and wires the favourite icon to the adapter's favourite listener
 * and the whole row to the item-click listener. It then fills the card's bottom text and up to two
 * category labels. Every branch sets a value, so a recycled row never keeps the previous item's
 * text.
 */
package com.belsalio.app.presentation.common.commonList

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutFilterResultItemBinding

class SearchListViewHolder(
    val binding: LayoutFilterResultItemBinding,
    val clickListener: SmartListCommonAdaptor.IFavouriteClickListerener,
    val viewType: Int
) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    fun bindData(item: SmartListItems, itemClickListener: ICarouselItemsClickListerener) {
        binding.setEvent(item)
        // executePendingBindings applies the binding now rather than on the next frame, so the
        // explicit setters below act on views already showing this item.
        binding.executePendingBindings()
        // The favourite icon is looked up inside the card itself, and its tap goes to the
        // adapter-level favourite listener, not the item-click listener.
        itemView.findViewById<CarousalCardViewTwoAttributes>(R.id.result_card_view)
            .findViewById<ImageView>(R.id.iv_favourite)
            .setOnClickListener {
                clickListener.onFavouriteClick(item)
            }
        itemView.setOnClickListener {
            itemClickListener.let {
                // Hands the receiver the card's banner, title, favourite and location views along
                // with the item.
                it.onItemClick(
                    item,
                    binding.resultCardView.findViewById<ImageView>(R.id.iv_banner_img),
                    binding.resultCardView.findViewById<TextView>(R.id.tv_title),
                    binding.resultCardView.findViewById<ImageView>(R.id.iv_favourite),
                    binding.resultCardView.findViewById<TextView>(R.id.tv_location)
                )
            }
        }
        // Tags the card's views with a per-item qualifier taken from item.transitionName.
        binding.resultCardView.setTransitionQualifier(item.transitionName)
        if (!item.duration.isNullOrEmpty()) {
            binding.resultCardView.setBottomText(item.duration.toString())
        } else if (!TextUtils.isEmpty(item.distance)) {
            // Distance is highlighted, location (if any) follows on the next line
            val bottomText =
                item.distance + if (item.location != null) " \n" + item.location else ""
            val spannableStr = SpannableString(bottomText)
            val color: Int = ContextCompat.getColor(itemView.context, R.color.colorSkyBlue)
            val foregroundColorSpan = ForegroundColorSpan(
                color
            )
            // The span covers only [0, distance.length). For example, distance "2 km" and location
            // "Old Town" give "2 km \nOld Town" with the first four characters coloured. The !!
            // holds because this branch is reached only when distance is non-empty.
            spannableStr.setSpan(
                foregroundColorSpan,
                0,
                item.distance!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            binding.resultCardView.setBottomText(spannableStr)
        } else if (item.location != null) {
            binding.resultCardView.setBottomText(item.location.toString())
        } else {
            binding.resultCardView.setBottomText(AppConstants.EMPTY_STRING)
        }
        // When contentType is null, smartTypes stays null and both categories are cleared below.
        val smartTypes = item.contentType?.let {
            AppUtil.smartTypeLisTags(
                itemView.context,
                it,
                item
            )
        }
        // At most two tags are shown, in list order. A one-tag list blanks category2, and any tags
        // past the second are ignored.
        if (smartTypes != null && smartTypes.isNotEmpty() && smartTypes.size > 0) {
            if (smartTypes.size > 0)
                binding.resultCardView.setCategory(smartTypes[0])
            else binding.resultCardView.setCategory(AppConstants.EMPTY_STRING)
            if (smartTypes.size > 1)
                binding.resultCardView.setCategory2(smartTypes[1])
            else binding.resultCardView.setCategory2(AppConstants.EMPTY_STRING)
        } else {
            binding.resultCardView.setCategory(AppConstants.EMPTY_STRING)
            binding.resultCardView.setCategory2(AppConstants.EMPTY_STRING)
        }

    }
}
