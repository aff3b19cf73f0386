/*
 * Binds SmartListItems to result cards through a data-binding layout and sends taps to two
 * listeners. The favourite icon goes to clickListener, and the card body goes to itemClickListener
 * along with the card's banner, title, favourite and bottom-text views. bindData also works out
 * the card's bottom text and up to two category tags. Each row uses FilterDataViewHolder, and both
 * view type and item id equal the position.
 */
package com.belsalio.app.presentation.search.view.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutFilterResultItemBinding

class SearchResultAdaptor(
    val context: Context,
    val list: List<SmartListItems>,
    val clickListener: SmartListCommonAdaptor.IFavouriteClickListerener,
    val itemClickListener: ICarouselItemsClickListerener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutFilterResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterDataViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterDataViewHolder) {
            holder.bindData(list[position])

        } else {
            Log.e(VADLog.TAG, "loading")
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class FilterDataViewHolder(val binding: LayoutFilterResultItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: SmartListItems) {

            binding.event = item
            // Views are looked up by id inside resultCardView. Listeners are set again on every
            // bind, replacing earlier ones, and they capture the item being bound.
            binding.resultCardView.findViewById<ImageView>(R.id.iv_favourite)
                .setOnClickListener { clickListener.onFavouriteClick(item) }
            binding.resultCardView.findViewById<View>(R.id.ll_card_view_bg).setOnClickListener {
                itemClickListener.onItemClick(
                    item,
                    binding.resultCardView.findViewById(R.id.iv_banner_img) as ImageView,
                    binding.resultCardView.findViewById(R.id.tv_title) as TextView,
                    binding.resultCardView.findViewById(R.id.iv_favourite) as ImageView,
                    binding.resultCardView.findViewById(R.id.tv_bottom_text) as TextView
                )
            }
            // Applies the pending event binding now, rather than on the next frame, so it runs
            // before the direct setter calls below.
            binding.executePendingBindings()

            // Bottom text precedence is duration, then distance (with location on a second line),
            // then location alone. If none is present, the bottom text is cleared.
            if (item.duration!= null && item.duration?.isNotEmpty()!!) {
                //if duration is available set it as bottom text in card view.
                binding.resultCardView.setBottomText(item.duration)
            } else if(!TextUtils.isEmpty(item.distance)) {
                //setting value for Distance and location information
                val distanceInfo = item.distance + (if (item.location != null) " \n${item.location}" else "")

                // Example: distance "2 km" and location "Mall" give "2 km \nMall". The span covers
                // indices 0 to 4, so only the distance is coloured with colorSkyBlue.
                val spannable = SpannableString(distanceInfo)
                val blackSpan = ForegroundColorSpan(ContextCompat.getColor(itemView.context,  R.color.colorSkyBlue))
                // distance cannot be null here, because TextUtils.isEmpty already ruled out null
                // and empty.
                spannable.setSpan(blackSpan, 0, item.distance!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.resultCardView.setBottomText(spannable)


            }else if (item.location != null) {
                 // Setting text for Location information alone.
                binding.resultCardView.setBottomText(item.location)
            } else {
                // Cleared explicitly so no earlier value stays when a holder is rebound.
                binding.resultCardView.setBottomText(AppConstants.EMPTY_STRING)
            }

            //Category tags are shown as category and category2 on the card
            val tags = item.contentType?.let { AppUtil.smartTypeLisTags(itemView.context, it, item) }
            // Tags come from AppUtil.smartTypeLisTags only when contentType is non-null. The first
            // tag becomes category and the second becomes category2. A missing second tag leaves
            // category2 blank, and tags beyond two are ignored. For example, ["Museum"] gives
            // category "Museum" and an empty category2.
            if (tags != null && tags.isNotEmpty()) {

                if (tags.isNotEmpty()  && tags.size > 0) { binding.resultCardView.setCategory( tags[0] )
                } else binding.resultCardView.setCategory( AppConstants.EMPTY_STRING)

                if (tags.size > 1) binding.resultCardView.setCategory2(  tags[1] ) else  binding.resultCardView.setCategory2( AppConstants.EMPTY_STRING )


            } else {  // tags list is either empty or null
                // Both labels are blanked when contentType is null or no tags came back.
                binding.resultCardView.setCategory( AppConstants.EMPTY_STRING )
                binding.resultCardView.setCategory2(AppConstants.EMPTY_STRING)
            }
        }
    }
}
