/*
 * Fills an umbrella filter-result card from one SmartListItems entry; unlike the standard card it
 * ignores neighbouring rows and adds a count line. Data binding sets event first, then explicit
 * resultCardView calls set the transition qualifier, tags, timings, date and count. The favourite
 * and row taps are wired the same way as on the standard card.
 */
package com.belsalio.app.presentation.common.viewHolder

import androidx.appcompat.widget.AppCompatImageView

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutEventUmbrelaFilterResultItemBinding

/**
 * ViewHolder for umbrella filter event list
 */
class UmbrelaFilterEventViewHolder(val binding: LayoutEventUmbrelaFilterResultItemBinding) :
    FilterEventBaseViewHolder(binding.root) {

    override fun bindData(
        position: Int,
        items: List<SmartListItems>,
        listener: SmartListCommonAdaptor.IFavouriteClickListerener,
        itemListener: ICarouselItemsClickListerener
    ) {

        val eventDetail = items[position]
        binding.event = eventDetail
        binding.executePendingBindings()

        binding.resultCardView.setTransitionQualifier(eventDetail.transitionName)
        // Sets the heart to the opposite of the item's isLike and reports the item to the
        // listener; isLike itself is left as it is.
        binding.resultCardView.findViewById<AppCompatImageView>(R.id.iv_favourite).setOnClickListener {
            binding.resultCardView.setFavourite(!(eventDetail.isLike))
            listener.onFavouriteClick(eventDetail)
        }

        val tags:List<String>? =  eventDetail.contentType?.let { AppUtil.smartTypeLisTags(itemView.context, it, eventDetail) }
        // Each missing tag slot falls back to AppConstants.EMPTY_STRING, including when
        // contentType is null and no lookup happens, so a recycled holder keeps no stale tags.
        if(! tags.isNullOrEmpty()) {

            if (tags.size > 0) {
                binding.resultCardView.setCategory1(tags[0])
            }
            else {
                binding.resultCardView.setCategory1(AppConstants.EMPTY_STRING)
            }

            if (tags.size > 1) {
                binding.resultCardView.setCategory2(tags[1])
            } else {
                binding.resultCardView.setCategory2(AppConstants.EMPTY_STRING)
            }
        } else {
            binding.resultCardView.setCategory1(AppConstants.EMPTY_STRING)
            binding.resultCardView.setCategory2(AppConstants.EMPTY_STRING)
        }

        // Shows "open - close" when both times are set, openTime alone when only it is, and
        // otherwise the empty string.
        if (eventDetail.openTime != null && eventDetail.closeTime != null) {
            binding.resultCardView.setTimings(eventDetail.openTime + " - " + eventDetail.closeTime)
        } else if (eventDetail.openTime != null) {
            binding.resultCardView.setTimings(eventDetail.openTime!!)
        } else {
            binding.resultCardView.setTimings(AppConstants.EMPTY_STRING)
        }

        // The count text is the number, a space, then the configured UMBRELLA_EVENT_COUNT_TITLE
        // value; for a count of 3 it starts with "3 ".
        var countString = eventDetail.umbrellaEventCount.toString() + " "
        countString += if(eventDetail.umbrellaEventCount > 1)
                AppConfigManager.getInstance().getConfigValue(itemView.context, ConfigConstants.UMBRELLA_EVENT_COUNT_TITLE)
            else
                AppConfigManager.getInstance().getConfigValue(itemView.context, ConfigConstants.UMBRELLA_EVENT_COUNT_TITLE)


        binding.resultCardView.setDate(eventDetail.startDate, eventDetail.endDate)
        binding.resultCardView.setEventCount(countString)

        this.itemView.setOnClickListener {

            itemListener.onItemClick(eventDetail, binding.resultCardView.findViewById(R.id.iv_banner_img), null, binding.resultCardView.findViewById(
                R.id.iv_favourite), null)
        }
    }
}
