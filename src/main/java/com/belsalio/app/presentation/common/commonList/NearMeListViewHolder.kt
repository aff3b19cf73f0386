/*
 * Fills one near-me row from a SmartListItems. The row shows the title, image, event details,
 * address, up to two tags, a map shortcut and a row click. bindData first sets the binding
 * variable. It then sets visibility for each optional view, so a recycled row never keeps values
 * from an earlier item. Event-only fields (dates, timings, umbrella count) are filled only when
 * contentType contains "event". The item's location field may be written here, so the item is
 * changed as it is bound.
 */
package com.belsalio.app.presentation.common.commonList

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.setImageUrl
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutNearMeListingItemBinding

class NearMeListViewHolder(val binding: LayoutNearMeListingItemBinding, val viewType: Int) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    /**
     * Matched as a substring here, and case-sensitively.
     */
    var CONTENT_TYPE_EVENT = "event"

    fun bindData(item: SmartListItems, itemClickListener: ICarouselItemsClickListerener) {

        var list: List<String>? = null

        // Hands the item to the layout's binding expressions. executePendingBindings later applies
        // them at once.
        binding.item = item

        if (item.name != null && !TextUtils.isEmpty(item.name)) {
            binding.tvTitle.visibility = View.VISIBLE
        } else {
            binding.tvTitle.visibility = View.GONE
        }

        // Events show their banner image, and every other content type shows its listing image.
        if (item.contentType!!.contains(CONTENT_TYPE_EVENT)) {
            binding.ivEvent.setImageUrl(item.bannerImg())
        } else {
            binding.ivEvent.setImageUrl(item.smartImageForListing())
        }

        if (item.contentType!!.contains(CONTENT_TYPE_EVENT)) {

            // The date line is hidden when the formatter returns null or an empty string.
            val formatDates = AppUtil.formatServerDates(item.startDate, item.endDate)
            if (formatDates != null && formatDates.isNotEmpty()) {
                binding.tvEventDate.visibility = View.VISIBLE
                binding.tvEventDate.text = formatDates
            } else {
                binding.tvEventDate.visibility = View.GONE
            }

            // With both times the text is "open - close". With only openTime it is that time
            // alone. With only closeTime the line is hidden.
            if (item.openTime != null && item.closeTime != null) {
                binding.tvTimings.text = "${item.openTime} - ${item.closeTime}"
                binding.tvTimings.visibility = View.VISIBLE
            } else if (item.openTime != null) {
                binding.tvTimings.text = "${item.openTime}"
                binding.tvTimings.visibility = View.VISIBLE
            } else {
                binding.tvTimings.visibility = View.GONE
            }


            try {
                // The text is the count, then a space, then the configured title when the count is
                // above 1. So 3 gives "3 " followed by the title, and 1 gives "1 ".
                val count = (("${item.umbrellaEventCount} ")
                    .plus(
                        if (item.umbrellaEventCount > 1) {
                            AppConfigManager.getInstance().getConfigValue(itemView.context, ConfigConstants.UMBRELLA_EVENT_COUNT_TITLE)
                        } else {
                            AppConstants.EMPTY_STRING
                        }
                    )).toString()

                // Because the text always starts with the number, it is never empty, and
                // visibility in practice depends on the count being positive.
                if (!count.isNullOrEmpty() && item.umbrellaEventCount > 0) {
                    binding.tvEventCount.text = count
                    binding.tvEventCount.visibility = View.VISIBLE
                } else {
                    binding.tvEventCount.visibility = View.GONE
                }
            } catch (e: Exception) {
                // If the config lookup throws, the error is logged and tvEventCount keeps whatever
                // state it had before.
                VADLog.error(e)
            }

        }

        itemView.findViewById<ImageView>(R.id.iv_take_me_there)
            .setOnClickListener(View.OnClickListener {
                // The map opens only when the item has both coordinates. The current location is
                // passed as the start.
                if (item.latitude != null && item.longitude != null) {
                    AppUtil.openGoogleMap(binding.root.context, LocationUtils.currentLocation?.latitude.toString(), LocationUtils.currentLocation?.longitude.toString(), item.latitude!!.toString(), item.longitude!!.toString())
                }
            })

        itemView.setOnClickListener(View.OnClickListener {
            // The image view goes along with the item so the receiver can use it for the card
            // transition.
            itemClickListener.onItemClick(item, binding.ivEvent, null, null, null)
        })
        binding.executePendingBindings()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Builds a per-item transition name from the item's transitionName through the
            // CARD_IMAGE_TRANSITION format.
            binding.ivEvent.transitionName =
                String.format(AppConstants.CARD_IMAGE_TRANSITION, item.transitionName)
        }

        // Builds location only when it is still null. It joins the first title and the first
        // region with no separator, so "A" and "B" give "AB". The value is stored on the item, so
        // later binds reuse it.
        if (item.location == null && item.location_Titles != null && !item.location_Titles!!.isEmpty()) {
            if (item.location_Titles!!.size > 0) {
                item.location = item.location_Titles!![0]
                if (item.location_Regions != null && !item.location_Regions!!.isEmpty() && item.location_Regions!!.size > 0) {
                    item.location = item.location + item.location_Regions!![0]
                }
            }
        }

        // The address has a priority order. A non-empty duration shows the location alone.
        // Otherwise a distance shows the distance and the location. Otherwise the location alone
        // is shown, and when there is none the view is hidden.
        if (item.duration != null && !item.duration!!.isEmpty()) {
            binding.tvAddress.text = item.location
            binding.tvAddress.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(item.distance)) {
            // For example, distance "2 km" and location "X" give "2 km \nX". The colour span then
            // covers characters 0 to 4, which is the distance only.
            val description = item.distance + if (item.location != null) " \n${item.location!!}" else ""

            val spannable = SpannableString(description)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorSkyBlue)), 0,
                item.distance!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.tvAddress.text = spannable
            binding.tvAddress.visibility = View.VISIBLE

        } else if (item.location != null) {
            binding.tvAddress.text = item.location
            binding.tvAddress.visibility = View.VISIBLE
        } else {
            binding.tvAddress.visibility = View.GONE
        }

        if (item.contentType != null) {
            // A null contentType leaves list null, so both tag views are hidden.
            list = AppUtil.smartListTags(itemView.context, item.contentType!!, item)
        }

        // Only the first two tags are shown, and any further ones are ignored.
        if (list != null && !list.isEmpty() && list.size > 0) {
            if (list.size > 0) {
                binding.tvCategoryOne.visibility = View.VISIBLE
                binding.tvCategoryOne.text = list[0]
            } else {
                binding.tvCategoryOne.visibility = View.GONE
            }

            if (list.size > 1) {
                binding.tvCategoryTwo.visibility = View.VISIBLE
                binding.tvCategoryTwo.text = list[1]
            } else {
                binding.tvCategoryTwo.visibility = View.GONE
            }
        } else {
            binding.tvCategoryOne.visibility = View.GONE
            binding.tvCategoryTwo.visibility = View.GONE
        }


    }
}
