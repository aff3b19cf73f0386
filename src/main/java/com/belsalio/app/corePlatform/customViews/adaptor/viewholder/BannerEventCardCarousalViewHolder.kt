/*
 * Fills a banner event card from the SmartListItems at the given position of a list and wires its
 * clicks. Binding runs in a fixed order: the data-binding variable is set and flushed, then
 * category tags, timings, a location line with an optional coloured distance prefix, and start and
 * end dates are pushed straight into the card view. The location string is rebuilt and written
 * back onto the item itself on every bind, so the item changes as a side effect. Card taps log an
 * analytics event, play a press animation and only then report the click.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.typeface.CustomTypefaceSpan
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import com.norrito.android.databinding.LayoutBannerEventCardItemBinding

class BannerEventCardCarousalViewHolder(
    val binding: LayoutBannerEventCardItemBinding,
    val parentName: String?,
    val screenName: String?
) : EventViewHolder(binding.root) {
    override fun bindData(
        list: List<SmartListItems>,
        position: Int,
        clickListerener: SmartListCommonAdaptor.IFavouriteClickListerener?,
        itemClickListerener: ICarouselItemsClickListerener?
    ) {
        val smartListItems = list[position]
        binding.event = smartListItems
        // Both click handlers read list[position] with the position given at this bind, so they
        // report whichever item sits at that index of this list when tapped.
        binding.root.findViewById<View>(R.id.iv_favourite).setOnClickListener {
            clickListerener?.onFavouriteClick(list[position])
        }

        binding.cardView.setOnClickListener {
            // The tile-click event is sent only when both names are non-null; a null item name is
            // sent as an empty string.
            if (parentName!=null && screenName!=null) {
                HandleAnalyticsEvent.sendTileClickEvent(
                    screenName,
                    smartListItems.name ?: "",
                    parentName
                )
            }
            // Press animation: shrink, restore, then report the click
            binding.cardView.animate().scaleX(0.95f).scaleY(0.95f).withEndAction {
                binding.cardView.animate().scaleX(1.0f).scaleY(1.0f).withEndAction {
                    // The click is reported only after both animation steps end, each lasting
                    // CARD_SLIDE_DURATION; the banner image and favourite icon views are passed
                    // along with the item.
                    itemClickListerener?.onItemClick(
                        list[position],
                        binding.cardView.findViewById<ImageView>(R.id.iv_banner_img),
                        null,
                        binding.cardView.findViewById<ImageView>(R.id.iv_favourite),
                        null
                    )
                }.setDuration(AppConstants.CARD_SLIDE_DURATION)
            }.setDuration(AppConstants.CARD_SLIDE_DURATION)
        }
        // Runs the pending binding now, so the direct card setters below are applied after the
        // bound values rather than before them.
        binding.executePendingBindings()
        binding.cardView.setTransitionQualifier(transitionName = smartListItems.transitionName)

        // No content type gives a null tag list, which clears both categories the same way an
        // empty list does.
        val smartTagList = smartListItems.contentType?.let {
            AppUtil.smartTypeLisTags(itemView.context, it, smartListItems)
        }
        if (smartTagList.isNullOrEmpty()) {
            binding.cardView.setCategory1("")
            binding.cardView.setCategory2("")
        } else {
            // The first tag goes to category 1 and the second to category 2; with a single tag
            // such as ["Music"], category 2 is cleared.
            smartTagList.let { smartTypes ->
                if (smartTypes.isNotEmpty() && smartTypes.size > 0) {
                    binding.cardView.setCategory1(smartTypes[0])
                } else {
                    binding.cardView.setCategory1("")
                }
                if (smartTypes.isNotEmpty() && smartTypes.size > 1) {
                    binding.cardView.setCategory2(smartTypes[1])
                } else {
                    binding.cardView.setCategory2("")
                }
            }
        }

        // If both times are set the result reads "open - close". If only openTime is set it shows
        // alone. Otherwise the timing is cleared.
        if (smartListItems.openTime != null && smartListItems.closeTime != null) {
            binding.cardView.setTimings(("" + smartListItems.openTime + " - " + smartListItems.closeTime))
        } else {
            if (smartListItems.openTime != null) {
                binding.cardView.setTimings(("" + smartListItems.openTime))
            } else {
                binding.cardView.setTimings("")
            }
        }

        // Builds the location from the titles, adding the region with the same index when one
        // exists: titles [A, B] and regions [X] give "A X, B, ", whose trailing separator is
        // removed below to leave "A X, B".
        var subtitle: String = ""
        // Reset on every bind so a rebound item does not keep earlier text; with no titles the
        // location stays empty.
        smartListItems.location = ""
        smartListItems.location_Titles?.let {
            for ((index, title) in it.withIndex()) {
                subtitle += if (smartListItems.location_Regions!=null && smartListItems.location_Regions!!.size>index){
                    "$title ${smartListItems.location_Regions!![index]}, "
                }else {
                    "$title, "
                }
            }
            smartListItems.location = subtitle
        }
        smartListItems.location?.let {
            if (it.endsWith(", ", ignoreCase = true)) {
                smartListItems.location = it.removeSuffix(", ")
            }
        }

        // With a distance, the text is the distance, a line break and the location. The colour and
        // typeface spans cover only the distance characters, so for "2 km" and "Old Town" only
        // offsets 0 to 4 of "2 km \nOld Town" are styled.
        if (smartListItems.distance !=null && !TextUtils.isEmpty(smartListItems.distance)) {
            var finalvalue =
                "${smartListItems.distance}${if (smartListItems.location != null) " \n" + smartListItems.location else ""}"
            val spannableString = SpannableString(finalvalue
            )
            // The distance font follows the app language. A language string containing "ar", "he"
            // or "ru", checked in that order, picks Noto Kufi Arabic, Heebo or Noto Serif, and
            // anything else uses Lato.
            val tf = if (LocaleHelper.language.contains("ar", ignoreCase = true)) {
                Typeface.create(
                    ResourcesCompat.getFont(
                        itemView.context,
                        R.font.notokufiarabic_regular
                    ), Typeface.NORMAL
                )
            } else if (LocaleHelper.language.contains("he", ignoreCase = true)
            ) {
                Typeface.create(
                    ResourcesCompat.getFont(
                        itemView.context,
                        R.font.heebo_regular
                    ), Typeface.NORMAL
                )
            }  else if (LocaleHelper.language.contains("ru", ignoreCase = true)
            ) {
                Typeface.create(
                    ResourcesCompat.getFont(
                        itemView.context,
                        R.font.noto_serif_regular
                    ), Typeface.NORMAL
                )
            } else {
                Typeface.create(
                    ResourcesCompat.getFont(
                        itemView.context,
                        R.font.lato_regular
                    ), Typeface.NORMAL
                )
            }
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context,
                R.color.colorSkyBlueBanner
            )),0,smartListItems.distance!!.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(CustomTypefaceSpan(tf),0,smartListItems.distance!!.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.cardView.setLocationText(spannableString)
        } else if (smartListItems.location != null) {
            binding.cardView.setLocationText(smartListItems.location)
        }

        // Start and end dates are passed to the card exactly as they are stored on the item.
        binding.cardView.setDate(smartListItems.startDate, smartListItems.endDate)
    }
}
