/*
 * Binds one smart-list item to an itinerary carousel card and wires its clicks. bindData sets the
 * binding variable, theme and transition name, then adds a favourite handler and a card click
 * handler. The card handler may send a tile-click analytics event, then runs a two-step scale
 * animation before passing the item and four inner views to the item listener. After flushing
 * pending bindings, it picks the middle or bottom text and fills up to two category labels from
 * tags built from the content type.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutItinerarySmartListCardItemBinding

/**
 * The card theme is set from mode on every bind, and the analytics event needs both parentName and
 * screenName to be non-null.
 */
class ItineraryCardCarousalViewHolder(
    val binding: LayoutItinerarySmartListCardItemBinding,
    val mode : Int,
    val parentName: String?, val screenName: String?,
) :
    SmartCarousalBaseViewHolder(binding.root) {

    override fun bindData(
        item: SmartListItems,
        clickListerener: SmartListCommonAdaptor.IFavouriteClickListerener?,
        clickItemListerener: ICarouselItemsClickListerener
    ) {
        binding.event = item
        binding.cardView.applyTheme(mode)
        binding.root.findViewById<View>(R.id.iv_favourite).setOnClickListener {
            clickListerener?.onFavouriteClick(item)
        }
        binding.cardView.setTransitionQualifier(item.transitionName)
        itemView.findViewById<CarousalCardViewTwoAttributes>(R.id.cardView).setOnClickListener { v ->
            if (parentName != null && screenName != null) {
                HandleAnalyticsEvent.sendTileClickEvent(
                    screenName,
                    item.name.orEmpty(),
                    parentName
                )
            }
            // Shrink the card, restore it, then report the click with its shared views
            binding.cardView.animate().scaleX(0.95f).scaleY(0.95f).withEndAction {
                binding.cardView.animate().scaleX(1f).scaleY(1f).withEndAction {
                    // The listener fires only after both animation steps end, each lasting
                    // CARD_SLIDE_DURATION, so the click is reported about twice that duration
                    // after the tap.
                    clickItemListerener.onItemClick(
                        item,
                        binding.cardView.findViewById(R.id.iv_banner_img),
                        binding.cardView.findViewById(R.id.tv_title),
                        binding.cardView.findViewById(R.id.iv_favourite),
                        binding.cardView.findViewById(R.id.tv_bottom_text)
                    )
                }.setDuration(AppConstants.CARD_SLIDE_DURATION)
            }.setDuration(AppConstants.CARD_SLIDE_DURATION)
        }
        // Applies the bound item now, so the setters below run after the bound values are in
        // place.
        binding.executePendingBindings()
        // Duration comes first: when it is present, only the middle text shows, even if distance
        // or location are set.
        if (!item.duration.isNullOrEmpty()) {
            binding.cardView.setHideBottomText(true)
            binding.cardView.setHideMiddleText(false)
            binding.cardView.setMiddleText(item.duration)
        } else if (!TextUtils.isEmpty(item.distance)) {
            binding.cardView.setHideBottomText(false)
            binding.cardView.setHideMiddleText(true)
            // For example, distance "2 km" and location "Park" give "2 km \nPark", while a null
            // location gives just "2 km".
            val locationStr = if (null == item.location) "" else " \n" + item.location
            val text = item.distance + locationStr

            val spanRed = SpannableString(text)
            // Only the distance prefix, from 0 to its length, is coloured dark green. The !! holds
            // because TextUtils.isEmpty returned false, which rules out null.
            spanRed.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colordarkGreen
                    )
                ), 0, item.distance!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.cardView.setBottomText(spanRed)

        } else if (item.location != null) {
            binding.cardView.setHideBottomText(false)
            binding.cardView.setHideMiddleText(true)
            binding.cardView.setBottomText(item.location)
        } else {
            // With no duration, distance or location, both texts are hidden.
            binding.cardView.setHideBottomText(true)
            binding.cardView.setHideMiddleText(true)
        }

        // tags is null when contentType is null, which sends the code to the branch that clears
        // both categories.
        val tags =
            item.contentType?.let { AppUtil.smartListTags(itemView.context, it, item) }

        // The first two tags fill the two category slots, and any slot without a tag is set to an
        // empty string. For example, a single tag fills category and clears category2.
        if (tags != null && tags.isNotEmpty() && tags.size > 0) {
            if (tags.size > 0) {
                binding.cardView.setCategory(tags[0])
            } else {
                binding.cardView.setCategory("")
            }
            if (tags.size > 1) {
                binding.cardView.setCategory2(tags[1])
            } else {
                binding.cardView.setCategory2("")
            }
        } else {
            binding.cardView.setCategory("")
            binding.cardView.setCategory2("")
        }
    }
}
