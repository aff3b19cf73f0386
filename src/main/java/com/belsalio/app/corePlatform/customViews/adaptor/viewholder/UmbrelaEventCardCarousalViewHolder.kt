/*
 * Binds a smart-list event into an umbrella event card. It sets the event binding and transition
 * qualifier, then wires the favourite and card click handlers. A card click sends a tile-click
 * analytics event when both parentName and screenName are set, then plays a shrink-and-restore
 * animation before calling the item listener. The card's timings, up to two category tags, event
 * count with unit, and date range are then filled in.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.view.View
import android.widget.ImageView
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutUmbrelaEventCardItemBinding

class UmbrelaEventCardCarousalViewHolder constructor(val binding: LayoutUmbrelaEventCardItemBinding,
                                                     val parentName: String?,
                                                     val screenName: String?) :
    EventViewHolder(binding.root) {

    override fun bindData(
        list: List<SmartListItems>,
        position: Int,
        clickListerener: SmartListCommonAdaptor.IFavouriteClickListerener?,
        itemClickListerener: ICarouselItemsClickListerener?
    ) {

        val item = list[position]
        binding.event = item
        binding.executePendingBindings()

        binding.cardView.setTransitionQualifier(item.transitionName)
        // Favourite clicks go straight to the listener with no animation or analytics.
        binding.root.findViewById<View>(R.id.iv_favourite).setOnClickListener {
            clickListerener?.onFavouriteClick(list[position])
        }


        binding.cardView.setOnClickListener {
            if(parentName != null && screenName != null){
                // A null item name is sent as an empty string.
                HandleAnalyticsEvent.sendTileClickEvent(screenName,item.name ?:"",parentName)
            }

            binding.cardView.animate().scaleX(0.95F).scaleY(0.95F)
                .withEndAction {
                    binding.cardView.animate().scaleX(1F).scaleY(1F)
                        .withEndAction {
                            // The banner and favourite ImageViews are looked up inside the card at
                            // click time; the other two slots are passed as null.
                            itemClickListerener?.onItemClick(
                                list[position],
                                binding.cardView.findViewById<ImageView>(R.id.iv_banner_img),
                                null,
                                binding.cardView.findViewById<ImageView>(R.id.iv_favourite),
                                null
                            )
                        }
                        .setDuration(AppConstants.CARD_SLIDE_DURATION)
                }
                .setDuration(AppConstants.CARD_SLIDE_DURATION)
        }

        // Both times give a range such as "10:00 - 22:00"; an open time alone is shown by itself;
        // with no open time the timings are set to an empty string.
        if(item.openTime != null && item.closeTime != null){
            binding.cardView.setTimings(item.openTime + " - " + item.closeTime)
        }else if (item.openTime != null){
            binding.cardView.setTimings(item.openTime)
        }else{
            binding.cardView.setTimings("")
        }

        val contentType = item.contentType
        // This local `list` shadows the parameter from here on. The click lambdas above captured
        // the parameter, and everything below refers to the tag list.
        var list: List<String>? = null

        if (contentType != null) {
            // Tags are computed only when contentType is non-null; otherwise the list stays null.
            list = AppUtil.smartTypeLisTags(itemView.context, contentType, item)
        }

        // Tags ["Music"] give category1 "Music" and an empty category2. A null or empty list
        // clears both categories, so recycled cards keep no stale tags.
        if (!list.isNullOrEmpty()) {

            if(list.size>0)
                binding.cardView.setCategory1(list[0])
            else
                binding.cardView.setCategory1("")

            if(list.size>1)
                binding.cardView.setCategory2(list[1])
            else
                binding.cardView.setCategory2("")
        }else{
            binding.cardView.setCategory1("")
            binding.cardView.setCategory2("")
        }

        // The count is shown as plain text, so 3 becomes "3".
        binding.cardView.setEventCount(item.umbrellaEventCount.toString())
        // The unit label is read from app config through AppConfigManager using the item view's
        // context.
        binding.cardView.setEventUnit(if(item.umbrellaEventCount == 1)
            AppConfigManager.getInstance().getConfigValue(itemView.context, ConfigConstants.UMBRELLA_EVENT_COUNT_TITLE)
        else AppConfigManager.getInstance().getConfigValue(itemView.context, ConfigConstants.UMBRELLA_EVENT_COUNT_TITLE))

        // Start and end dates are passed to the card unchanged.
        binding.cardView.setDate(item.startDate, item.endDate)

    }

}
