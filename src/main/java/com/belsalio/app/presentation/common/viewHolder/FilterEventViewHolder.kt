/*
 * Fills a standard filter-result card from one SmartListItems entry and wires its taps. bindData
 * takes the whole list because the top spacer and the divider depend on the row's position and on
 * the next item. Data binding sets event first, then explicit resultCardView calls fill timings,
 * tags, location, dates and the transition qualifier.
 */
package com.belsalio.app.presentation.common.viewHolder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutEventFilterResultItemBinding

/**
 * ViewHolder for filter event list
 */
class FilterEventViewHolder(val binding: LayoutEventFilterResultItemBinding) :
    FilterEventBaseViewHolder(binding.root) {

    override fun bindData(
        position: Int,
        items: List<SmartListItems>,
        listener: SmartListCommonAdaptor.IFavouriteClickListerener,
        itemListener: ICarouselItemsClickListerener
    ) {

        val eventDetail = items[position]

        if (position == 0){
            binding.vFirstMargin.visibility = View.VISIBLE
        }else{
            binding.vFirstMargin.visibility = View.GONE
        }

        // The divider is hidden on the last row and before any next item whose umbrellaEventCount
        // is positive; otherwise it shows. Checking the size first keeps position + 1 in range.
        if (position != (items.size -1)) {
            if (items[position + 1].umbrellaEventCount > 0) {
                binding.divider.visibility = View.GONE
            }else {
                binding.divider.visibility = View.VISIBLE
            }
        }else{
            binding.divider.visibility = View.GONE
        }

        binding.event = eventDetail
        // Flips the card's heart to the opposite of the item's isLike and passes the item to the
        // listener; isLike itself is not changed here.
        binding.resultCardView.findViewById<AppCompatImageView>(R.id.iv_favourite).setOnClickListener {
            binding.resultCardView.setFavourite(!(eventDetail.isLike))
            listener.onFavouriteClick(eventDetail)
        }

        binding.executePendingBindings()

        if (eventDetail.openTime != null && eventDetail.closeTime != null) {
            binding.resultCardView.setTimings(eventDetail.openTime + " - " + eventDetail.closeTime!!)
        } else if (eventDetail.openTime != null) {
            binding.resultCardView.setTimings(eventDetail.openTime!!)
        } else {
            binding.resultCardView.setTimings("")
        }


        // Tags are looked up only when contentType is non-null; the first two fill the two
        // category slots, and any missing slot is set to "" so a recycled holder shows no earlier
        // item's tags.
        val tags:List<String>? = eventDetail.contentType?.let { AppUtil.smartTypeLisTags(itemView.context, it, eventDetail) }

        if(! tags.isNullOrEmpty()) {

            if (tags.size > 0) {
                binding.resultCardView.setCategory1(tags[0])
            } else {
                binding.resultCardView.setCategory1("")
            }

            if (tags.size > 1) {
                binding.resultCardView.setCategory2(tags[1])
            } else {
                binding.resultCardView.setCategory2("")
            }
        } else {
            binding.resultCardView.setCategory1("")
            binding.resultCardView.setCategory2("")
        }
        binding.resultCardView.setTransitionQualifier(eventDetail.transitionName)
        // Resetting to "" before appending keeps a rebind of the same item from stacking text.
        // Titles [A, B] with regions [R] build "A R, B, ", and the trailing ", " is then removed
        // to give "A R, B".
        eventDetail.location = ""
        eventDetail.location_Titles?.forEachIndexed { index, s ->
            eventDetail.location =
                eventDetail.location +
                        s +
                        if ( (eventDetail.location_Regions?.size ?: 0) > index) " " + eventDetail.location_Regions!![index] + ", "
                          else ", "

        }
        if (eventDetail.location!!.endsWith(", ")) {
            eventDetail.location = eventDetail.location!!.removeSuffix(", ")
        }

        // With a distance, the text is the distance, " \n", then the location, and the colour span
        // covers only the first distance.length characters; without one, the plain location is
        // shown.
        if(!(eventDetail.distance.isNullOrEmpty())) {

            binding.resultCardView.setEventLocation(SpannableString(eventDetail.distance
                    + (if(eventDetail.location != null) " \n" + eventDetail.location else "")).apply {
                // apply a color span to the distance part of the string
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@FilterEventViewHolder.itemView.context, R.color.colorSkyBlue)),
                    0, eventDetail.distance!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }
        else
            binding.resultCardView.setEventLocation(eventDetail.location)

        // Passes the item with the card's banner image and favourite icon views; the other two
        // arguments are null.
        this.itemView.setOnClickListener {
            itemListener.onItemClick(eventDetail, binding.resultCardView.findViewById(R.id.iv_banner_img), null, binding.resultCardView.findViewById(
                R.id.iv_favourite), null)
        }
        binding.resultCardView.setDate(eventDetail.startDate, eventDetail.endDate)
    }

}
