/*
 * Binds one SmartListItems event into a card view through data binding, then sets the card's
 * remaining fields directly. Taps are wired up first. The favourite icon forwards the item to the
 * favourite listener. A card tap may send an analytics event and then calls the item listener.
 * Next it fills the category labels, timings, location text and date. The location is rebuilt from
 * the item's title and region lists and written back into the item, so each bind overwrites
 * whatever location the item held before.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutDefaultEventCardItemBinding

class DefaultEventCardCarousalViewHolder(
    val binding: LayoutDefaultEventCardItemBinding,
    private val isDarkMode: Boolean = false,
    val parentName: String?, val screenName: String?
) : EventViewHolder(binding.root) {

    override fun bindData(
        list: List<SmartListItems>,
        position: Int,
        clickListerener: SmartListCommonAdaptor.IFavouriteClickListerener?,
        itemClickListerener: ICarouselItemsClickListerener?
    ) {
        val item = list[position]
        binding.setEvent(item)
        binding.root.findViewById<View>(R.id.iv_favourite).setOnClickListener {
            clickListerener?.onFavouriteClick(list[position])
        }
        binding.cardView.setDarkMode(isDarkMode)
        binding.cardView.setOnClickListener {
            // Analytics is sent only when both names were given to the constructor; a missing item
            // name is sent as an empty string.
            if (parentName != null && screenName != null) {
                HandleAnalyticsEvent.sendTileClickEvent(screenName, item.name ?: "", parentName)
            }
            // The banner image and favourite views are found inside the card and passed to the
            // listener, with null for the other two view arguments.
            if (itemClickListerener != null) {
                itemClickListerener.onItemClick(
                    list[position],
                    binding.cardView.findViewById(R.id.iv_banner_img),
                    null,
                    binding.cardView.findViewById(R.id.iv_favourite),
                    null
                )
            }
        }
        // This applies the binding right away, before the direct card setters below run.
        binding.executePendingBindings()
        binding.cardView.setTransitionQualifier(item.transitionName)
        // Labels are null when contentType is null. The first two labels fill the two category
        // slots, and any slot without a label is set to "". For example, one label gives category1
        // that label and category2 "".
        val labels = item.contentType?.let { AppUtil.smartTypeLisTags(itemView.context, it, item) }
        if (labels != null && labels.isNotEmpty()) {
            if (labels.size > 0) {
                binding.cardView.setCategory1(labels[0])
            } else {
                binding.cardView.setCategory1("")
            }
            if (labels.size > 1) {
                binding.cardView.setCategory2(labels[1])
            } else {
                binding.cardView.setCategory2("")
            }
        } else {
            binding.cardView.setCategory1("")
            binding.cardView.setCategory2("")
        }
        //open and close timing
        val openTime = item.openTime
        val closeTime = item.closeTime

        // For example, "10:00" and "18:00" show "10:00 - 18:00". A close time with no open time
        // shows nothing.
        if (openTime != null && closeTime != null) {
            binding.cardView.setTimings(openTime + " - " + closeTime)
        } else if (openTime != null) {
            binding.cardView.setTimings(openTime)
        } else {
            binding.cardView.setTimings("")
        }

        // Each title is followed by the region at the same index, if there is one, then ", ". For
        // example, titles [A, B] with regions [X] build "A X, B, ".
        item.location = ""
        item.location_Titles?.forEachIndexed { i, title ->
            item.location += (title +
                    if ((item.location_Regions?.size ?: 0) > i) (" " + item.location_Regions!![i] + ", ") else ", ")
        }
        // location is non-null here because it was set to "" above. Trimming the trailing
        // separator turns "A X, B, " into "A X, B".
        if (item.location!!.endsWith(", ")) {
            item.location = item.location!!.removeSuffix(", ")
        }
        val distance = item.distance
        // The distance comes first with the location on a new line, and only the distance's
        // characters are coloured. For example, "2 km" and "A X" give "2 km \nA X" with the span
        // covering 0 to 4.
        if (distance != null && !TextUtils.isEmpty(distance)) {
            val spannableLocation =
                SpannableString("$distance${if (item.location == null) "" else " \n${item.location}"}")
            spannableLocation.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorSkyBlue
                    )
                ), 0, distance.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.cardView.setLocationText(spannableLocation)
        } else if (item.location != null) {
            binding.cardView.setLocationText(item.location)
        }

        binding.cardView.setDate(item.startDate, item.endDate)
    }


}
