/*
 * Binds one listing entry into a RecyclerView row. bindData first sets the item on the
 * data-binding layout. It then attaches a directions listener and a listener that opens
 * DetailActivity on a screen chosen by content type. Finally it flushes the binding and writes the
 * address line and up to two category labels by hand, overriding what the layout set.
 */
package com.belsalio.app.presentation.nearMe.viewHolder

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.detail.DetailActivity
import com.norrito.android.R
import com.norrito.android.databinding.LayoutNearMeListingItemBinding

class NearMeListingViewHolder(binding: LayoutNearMeListingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set once in init from the constructor argument; bindData reads this property for every view
     * it touches.
     */
    val binding: LayoutNearMeListingItemBinding

    fun bindData(item: SmartListItems) {
        this.binding.item = item
        val ivDirection =
            itemView.findViewById<ImageView>(R.id.iv_take_me_there)
        // Setting the listener on each bind replaces the one from the previous item, so a recycled
        // row never opens directions for an old item.
        ivDirection.setOnClickListener(View.OnClickListener {
            // Items without both coordinates ignore the tap; the origin is the shared current
            // location, converted with toString.
            if (item.latitude != null && item.longitude != null) {
                AppUtil.openGoogleMap(
                    binding.root.context, LocationUtils.currentLocation?.latitude.toString(),
                    LocationUtils.currentLocation?.longitude.toString(),
                    item.latitude.toString(), item.longitude.toString()
                )
            }
        })
        itemView.setOnClickListener(View.OnClickListener {
            // Rows missing an id or content type ignore the tap. Content type is compared ignoring
            // case: the event type opens EVENT_DETAIL with the id plus urlSlug as the event key,
            // the itinerary type opens ITINERARY_DETAIL, and every other value falls through to
            // DINNING_DETAIL.
            if (item.id != null && item.contentType != null) {
                if (item.contentType!!.equals(
                        AppConstants.EVENT_CONTENT_TYPE,
                        ignoreCase = true
                    )
                ) {
                    val intent = Intent(binding.root.context, DetailActivity::class.java)
                    intent.putExtra(
                        AppConstants.SCREEN_ID,
                        ScreenEnums.EVENT_DETAIL.value
                    )
                    intent.putExtra(
                        AppConstants.KEY_ITEM_ID,
                        (item.id)
                    )
                    intent.putExtra(AppConstants.KEY_EVENT_ID, (item.urlSlug))
                    binding.root.context.startActivity(intent)
                } else if (item.contentType!!.equals(
                        AppConstants.ITINERARY_CONTENT_TYPE,
                        ignoreCase = true
                    )
                ) {
                    val intent = Intent(binding.root.context, DetailActivity::class.java)
                    intent.putExtra(
                        AppConstants.SCREEN_ID,
                        ScreenEnums.ITINERARY_DETAIL.value
                    )
                    intent.putExtra(
                        AppConstants.KEY_ITEM_ID,
                        (item.id)
                    )
                    binding.root.context.startActivity(intent)
                } else {
                    val intent = Intent(binding.root.context, DetailActivity::class.java)
                    intent.putExtra(
                        AppConstants.SCREEN_ID,
                        ScreenEnums.DINNING_DETAIL.value
                    )
                    intent.putExtra(
                        AppConstants.KEY_ITEM_ID,
                        (item.id)
                    )
                    binding.root.context.startActivity(intent)
                }
            }
        })
        // Flushing before the manual writes below means those writes land last on this bind and
        // are not overwritten by the layout's expressions.
        binding.executePendingBindings()

        // Update address and distance info
        if ((item.duration != null && item.duration!!.isNotEmpty())) {
            binding.tvAddress.text = item.location
        } else if (!TextUtils.isEmpty(item.distance)) {
            // Example: distance "1.5 km" with location "Old Town" gives "1.5 km", a space, a line
            // break, then "Old Town"; with no location the text is the distance alone.
            val sequence: CharSequence =
                (item.distance + if (item.location != null) " \n" + item.location else "")
            val spannableString = SpannableString(sequence)
            val foregroundColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorSkyBlue))
            // The span runs from 0 to the distance length, 6 for "1.5 km", so only the distance is
            // tinted sky blue and the location keeps the default color.
            spannableString.setSpan(
                foregroundColorSpan, 0, item.distance!!.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvAddress.text = spannableString
        } else {
            // With neither duration nor distance, the address is only set when a location exists.
            if (item.location != null) {
                binding.tvAddress.text = item.location
            }
        }

        // Labels follow a priority order: cuisine tags, then activity tags, then event categories,
        // then event type, then suitable-for tags, otherwise both are hidden. For cuisine or
        // activity, the second label prefers the first suitable-for tag, e.g. cuisine [A, B] with
        // suitable-for [C] shows A and C.
        if ((item.cusineTags?.size ?: 0) > 0) {
            binding.tvCategoryOne.text = item.cusineTags!![0]
            binding.tvCategoryOne.visibility = View.VISIBLE
            if ((item.suitableForTags?.size ?: 0) > 0) {
                binding.tvCategoryTwo.text = item.suitableForTags!![0]
                binding.tvCategoryTwo.visibility = View.VISIBLE
            } else if (item.cusineTags!!.size > 1) {
                binding.tvCategoryTwo.text = item.cusineTags!![1]
                binding.tvCategoryTwo.visibility = View.VISIBLE
            } else {
                binding.tvCategoryTwo.visibility = View.GONE
            }
        } else if ((item.activityTags?.size ?: 0) > 0) {
            binding.tvCategoryOne.text = item.activityTags!![0]
            binding.tvCategoryOne.visibility = View.VISIBLE
            if ((item.suitableForTags?.size ?: 0) > 0) {
                binding.tvCategoryTwo.text = item.suitableForTags!![0]
                binding.tvCategoryTwo.visibility = View.VISIBLE
            } else if (item.activityTags!!.size > 1) {
                binding.tvCategoryTwo.text = item.activityTags!![1]
                binding.tvCategoryTwo.visibility = View.VISIBLE
            } else {
                binding.tvCategoryTwo.visibility = View.GONE
            }
        } else if ((item.eventCategories?.size ?: 0) > 0) {
            binding.tvCategoryOne.visibility = View.VISIBLE
            binding.tvCategoryTwo.visibility = View.VISIBLE
            binding.tvCategoryOne.text = item.eventCategories!![0]
            binding.tvCategoryTwo.text = item.eventType
        } else {
            if (item.eventType != null) {
                binding.tvCategoryOne.text = item.eventType!!
                binding.tvCategoryTwo.text = AppConstants.EMPTY_STRING
                binding.tvCategoryOne.visibility = View.VISIBLE
                binding.tvCategoryTwo.visibility = View.GONE
            } else if ((item.suitableForTags?.size ?: 0) > 0) {
                binding.tvCategoryOne.text = item.suitableForTags!![0]
                binding.tvCategoryOne.visibility = View.VISIBLE
                if (item.suitableForTags!!.size > 1) {
                    binding.tvCategoryTwo.visibility = View.VISIBLE
                    binding.tvCategoryTwo.text = item.suitableForTags!![1]
                } else {
                    binding.tvCategoryTwo.text = AppConstants.EMPTY_STRING
                    binding.tvCategoryTwo.visibility = View.GONE
                }
            } else {
                binding.tvCategoryOne.text = AppConstants.EMPTY_STRING
                binding.tvCategoryTwo.text = AppConstants.EMPTY_STRING
                binding.tvCategoryOne.visibility = View.GONE
                binding.tvCategoryTwo.visibility = View.GONE
            }
        }
        // Any label whose text ended up empty, from a null event type or an empty tag string, is
        // hidden even if a branch above made it visible.
        if (binding.tvCategoryOne.text.isEmpty()) {
            binding.tvCategoryOne.visibility = View.GONE
        }
        if (binding.tvCategoryTwo.text.isEmpty()) {
            binding.tvCategoryTwo.visibility = View.GONE
        }
    }

    /**
     * Assigns the property declared above; the constructor parameter shares its name but is not
     * itself a property.
     */
    init {
        this.binding = binding
    }
}
