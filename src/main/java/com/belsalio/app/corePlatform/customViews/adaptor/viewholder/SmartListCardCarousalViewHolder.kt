/*
 * Binds a smart-list item to a two-attribute card. It applies the theme, wires the favourite and
 * card taps, and sets the transition name. A card tap sends a tile analytics event when both names
 * are present, then at once passes the item and four child views to the item listener, with no
 * press animation. After flushing the binding it picks one bottom layout by priority: duration as
 * middle text, else distance shown green with an optional location line, else location alone, else
 * both texts hidden. Last, up to two tags built from the content type fill the categories.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutSmartListCardItemBinding

/**
 * mode goes only to applyTheme, and parentName and screenName are used only in the tile-click
 * analytics event.
 */
class SmartListCardCarousalViewHolder(
    val binding: LayoutSmartListCardItemBinding,
    val mode: Int,
    val parentName: String?,
    val screenName: String?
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

        // The card is found by id through itemView, and each bind replaces its click listener, so
        // a tap reports the item from the latest bind.
        itemView.findViewById<CarousalCardViewTwoAttributes>(R.id.cardView)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    parentName?.let {
                        screenName?.let {
                            HandleAnalyticsEvent.sendTileClickEvent(
                                screenName,
                                item.name ?: AppConstants.EMPTY_STRING,
                                parentName
                            )

                        }
                    }
                    // The item listener is never null, so it is called on every tap, after the
                    // analytics event if that was sent.
                    clickItemListerener.onItemClick(
                        item,
                        binding.cardView.findViewById<ImageView>(R.id.iv_banner_img),
                        binding.cardView.findViewById<TextView>(R.id.tv_title),
                        binding.cardView.findViewById<ImageView>(R.id.iv_favourite),
                        binding.cardView.findViewById<TextView>(R.id.tv_bottom_text)
                    )
                }
            })

        binding.executePendingBindings()

        // Duration wins even when distance or location is also set; in that case the middle text
        // is shown and the bottom text is hidden.
        if (item.duration.isNullOrEmpty().not()) {
            binding.cardView.setHideBottomText(true)
            binding.cardView.setHideMiddleText(false)
            binding.cardView.setMiddleText(item.duration)

        } else if (TextUtils.isEmpty(item.distance).not()) {
            binding.cardView.setHideBottomText(false)
            binding.cardView.setHideMiddleText(true)
            var distanceAndLocation = ""
            item.distance?.let {
                // Example: distance "2 km" and location "Downtown" give "2 km \nDowntown"; a null
                // location gives just "2 km".
                distanceAndLocation = it + (item.location?.let {
                    " \n" + item.location
                } ?: AppConstants.EMPTY_STRING)
            }

            // Distance part of the text is highlighted in green
            val builder: Spannable =
                SpannableString(distanceAndLocation)
            val clrBlue = ContextCompat.getColor(itemView.context, R.color.colordarkGreen)
            // The span covers indices 0 to distance.length, so only the distance is coloured; for
            // "2 km \nDowntown" that is 0..4. This branch is reached only with a non-empty
            // distance, so the !! has a value here.
            builder.setSpan(
                ForegroundColorSpan(clrBlue), 0, item.distance?.length!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.cardView.setBottomText(builder)
        } else if (item.location != null) {
            binding.cardView.setHideBottomText(false)
            binding.cardView.setHideMiddleText(true)
            binding.cardView.setBottomText(item.location)
        } else {
            // With no duration, distance or location, both texts are hidden.
            binding.cardView.setHideBottomText(true)
            binding.cardView.setHideMiddleText(true)
        }

        // Tags are built only when contentType is non-null; the first two fill the categories and
        // missing ones are set to EMPTY_STRING, so a reused card keeps no tags from an earlier
        // item.
        val tagList = item.contentType?.let {
            AppUtil.smartListTags(
                itemView.context,
                it, item
            )
        }

        if (!tagList.isNullOrEmpty()) {
            if (tagList.size > 0)
                binding.cardView.setCategory(tagList[0])
            else
                binding.cardView.setCategory(AppConstants.EMPTY_STRING)

            if (tagList.size > 1)
                binding.cardView.setCategory2(tagList[1])
            else
                binding.cardView.setCategory2(AppConstants.EMPTY_STRING)

        } else {
            binding.cardView.setCategory(AppConstants.EMPTY_STRING)
            binding.cardView.setCategory2(AppConstants.EMPTY_STRING)
        }
    }


}
