/*
 * Shows up to maxItems SmartListItems in a RecyclerView, choosing one of two card layouts for each
 * item from its content type. Callers push data through updateAdapter, which trims the list, diffs
 * it against the current one with SmartCarousalDiffUtilCallBack and dispatches only the changes.
 * getItemViewType and onCreateViewHolder agree on the values 1 and 0, so an itinerary item always
 * gets the itinerary holder. onBindViewHolder then hands the item and both listeners to the
 * holder, which fills the views; mode, parentName and screenName go unchanged to every holder
 * created.
 */
package com.belsalio.app.corePlatform.customViews.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.ItineraryCardCarousalViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.SmartCarousalBaseViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.SmartListCardCarousalViewHolder
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.databinding.LayoutItinerarySmartListCardItemBinding
import com.norrito.android.databinding.LayoutSmartListCardItemBinding


class SmartListCommonAdaptor(
    val context: Context,
    val maxItems: Int,
    val clickListerener: IFavouriteClickListerener,
    val clickItemListerener: ICarouselItemsClickListerener,
    val parentName: String? = AppConstants.EMPTY_STRING,
    val screenName: String? = AppConstants.EMPTY_STRING,
    val mode: Int = CarousalCardViewTwoAttributes.LIGHT_MODE
) :
    RecyclerView.Adapter<SmartCarousalBaseViewHolder>() {

    /**
     * Backing data for every adapter callback. Replace it only through updateAdapter, since
     * assigning it directly skips the notify calls and the RecyclerView keeps showing the old
     * rows.
     */
    var mList: List<SmartListItems> = arrayListOf()

    /**
     * Receives favourite taps; the same instance is handed to each holder on every bind.
     */
    interface IFavouriteClickListerener {
        fun onFavouriteClick(item: SmartListItems)
    }

    // The view type carries the item's content type, so it decides the holder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmartCarousalBaseViewHolder {
        return if (viewType == 1) {
            val mItineraryViewBinding = LayoutItinerarySmartListCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItineraryCardCarousalViewHolder(mItineraryViewBinding, mode, parentName, screenName)
        } else {
            val mCarousalViewBinding = LayoutSmartListCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SmartListCardCarousalViewHolder(mCarousalViewBinding, mode, parentName, screenName)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SmartCarousalBaseViewHolder, position: Int) {
        holder.bindData(
            mList[position],
            clickListerener,
            clickItemListerener
        )
    }

    /**
     * The view type is 1 for itinerary content and 0 otherwise, so holders are only reused for
     * items of the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        // A null contentType yields 0, and the comparison ignores case.
        return if (mList[position].contentType?.equals(AppConstants.ITINERARY_CONTENT_TYPE, true) == true) 1 else 0
    }

    fun updateAdapter(updatedList: List<SmartListItems>) {
        // A positive maxItems caps the list: with maxItems 5 an 8-item list keeps items 0 to 4,
        // while a 3-item list is kept whole. Zero or a negative value means no cap.
        val limitedList  = if (maxItems > 0 && maxItems <= updatedList.size) {
            updatedList.subList(0, maxItems)
        } else {
            updatedList
        }
        // The diff must be computed against the old mList before it is replaced, and mList must be
        // replaced before dispatching, because the dispatched notifications make RecyclerView bind
        // from mList.
        val diffResult =
            DiffUtil.calculateDiff(SmartCarousalDiffUtilCallBack(mList, limitedList))
        // Stores copies of the items, so the next diff compares against these snapshots rather
        // than objects the caller may still change.
        mList = limitedList.map { it.copy() }
        diffResult.dispatchUpdatesTo(this)
    }
}
