/*
 * Binds filtered SmartListItems to data-bound cards in a RecyclerView. For each row, the holder
 * sets the item on the binding and wires two taps. A favourite tap flips the card's heart and
 * reports the item. A row tap passes the item to the item listener, together with the card's
 * banner, title, favourite and bottom-text views. The holder then fills the bottom text from
 * duration, distance or location, and the two category labels from tags derived from the item's
 * content type.
 */
package com.belsalio.app.presentation.common.adaptor

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutFilterResultItemBinding
import kotlinx.android.synthetic.main.layout_filter_result_item.view.*

class FilterResultAdaptor(
    val context: Context,
    val list: MutableList<SmartListItems>,
    val clickListener: SmartListCommonAdaptor.IFavouriteClickListerener,
    val clickItemListerener: ICarouselItemsClickListerener
) :
    RecyclerView.Adapter<FilterResultAdaptor.FilterDataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterDataViewHolder {
        val itemBinding =
            LayoutFilterResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterDataViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {

        return list.size
    }

    override fun onBindViewHolder(holder: FilterDataViewHolder, position: Int) {
        // Only the item at this position is passed on; the favourite listener is read from the
        // adapter by the inner holder.
        holder.bindData(list[position], clickItemListerener)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // that same position.
        return position
    }

    // Declared inner so that bindData can reach the adapter's clickListener.
    inner class FilterDataViewHolder(val binding: LayoutFilterResultItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(
            item: SmartListItems,
            clickItemListerener: ICarouselItemsClickListerener
        ) {
            binding.event = item
            // Applies the new item to the views at once rather than on the next frame, before the
            // direct card calls below.
            binding.executePendingBindings()
            binding.resultCardView.setTransitionQualifier(item.transitionName)
            itemView.result_card_view.findViewById<ImageView>(R.id.iv_favourite)
                .setOnClickListener {
                    // The card shows the opposite of item.isLike, but this method does not change
                    // isLike itself.
                    binding.resultCardView.setFavourite(!item.isLike)
                    clickListener.onFavouriteClick(item)
                }
            itemView.setOnClickListener { view ->
                val imageView: ImageView =
                    binding.resultCardView.findViewById(R.id.iv_banner_img)
                val titleTextView: TextView =
                    binding.resultCardView.findViewById(R.id.tv_title)
                val imgFavorite: ImageView =
                    binding.resultCardView.findViewById(R.id.iv_favourite)
                val subTitleTextView: TextView =
                    binding.resultCardView.findViewById(R.id.tv_bottom_text)
                clickItemListerener.onItemClick(
                    item,
                    imageView,
                    titleTextView,
                    imgFavorite,
                    subTitleTextView
                )
            }
            // Bottom text priority: duration, then distance (with location on a second line), then
            // location alone; if all are missing, the text is cleared.
            if (!item.duration.isNullOrEmpty()) {
                // Duration is used only when it is non-null and non-empty.
                binding.resultCardView.setBottomText(item.duration)
            } else if (!TextUtils.isEmpty(item.distance)) {
                // Example: distance "2 km" and location "Park" give "2 km \nPark", with only the
                // first 4 characters (the distance) coloured colorSkyBlue. With no location, only
                // the distance is shown, all of it coloured.
                val ssb = SpannableString(
                    item.distance + (if (item.location != null) " \n" + item.location!! else AppConstants.EMPTY_STRING)
                )
                val greenForegroundColorSpan =
                    ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorSkyBlue))
                ssb.setSpan(
                    greenForegroundColorSpan,
                    0,
                    item.distance!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.resultCardView.setBottomText(ssb)
            } else if (item.location != null) {
                binding.resultCardView.setBottomText(item.location)
            } else {
                binding.resultCardView.setBottomText(AppConstants.EMPTY_STRING)
            }


            // With no content type there are no tags, and both category labels are cleared below.
            val categoryList: List<String>? =
                item.contentType?.let { AppUtil.smartTypeLisTags(itemView.context, it, item) }

            // The first tag fills the first label, and the second tag, when present, fills the
            // second. Example: tags [Music, Outdoor] set both labels, while [Music] sets the first
            // and blanks the second.
            if (categoryList != null && categoryList.isNotEmpty() && categoryList.size > 0) {
                when {
                    categoryList.size > 0 -> {
                        binding.resultCardView.setCategory(categoryList.get(0))
                    }
                    else -> {
                        binding.resultCardView.setCategory(AppConstants.EMPTY_STRING)
                    }
                }
                when {
                    categoryList.size > 1 -> {
                        binding.resultCardView.setCategory2(categoryList.get(1))
                    }
                    else -> {
                        binding.resultCardView.setCategory2(AppConstants.EMPTY_STRING)
                    }
                }
            } else {
                binding.resultCardView.setCategory(AppConstants.EMPTY_STRING)
                binding.resultCardView.setCategory2(AppConstants.EMPTY_STRING)
            }
        }
    }
}
