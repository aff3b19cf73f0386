/*
 * Binds a list of SmartListItems to a RecyclerView and picks one of four row layouts for each
 * item. When adapterType equals ADAPTER_TYPE_NEAR_ME, every row uses the near-me layout. Otherwise
 * the item's contentType chooses the layout: a plain result row, an event row, or an umbrella
 * event row. getItemViewType packs the item position into the view type, and onCreateViewHolder
 * unpacks it, so a holder is created for one particular item. onBindViewHolder then sends each
 * holder to its own bindData according to its class.
 */
package com.belsalio.app.presentation.common.commonList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.belsalio.app.presentation.common.viewHolder.FilterEventViewHolder
import com.belsalio.app.presentation.common.viewHolder.UmbrelaFilterEventViewHolder
import com.norrito.android.databinding.LayoutEventFilterResultItemBinding
import com.norrito.android.databinding.LayoutEventUmbrelaFilterResultItemBinding
import com.norrito.android.databinding.LayoutFilterResultItemBinding
import com.norrito.android.databinding.LayoutNearMeListingItemBinding

class CommonResultListAdaptor(
    val context: Context,
    var list: List<SmartListItems>,
    private val clickListener: SmartListCommonAdaptor.IFavouriteClickListerener,
    private val adapterType: Int,
    private val itemClickListener: ICarouselItemsClickListerener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces the list reference only; from here on the item count, view types and binding all
     * read the new list.
     */
    fun updateList(dataList: List<SmartListItems>) {
        list = dataList
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Each item id is simply its position, so an id follows the slot and not the item in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // The view type encodes the item position and its layout, so onCreateViewHolder can look up the item it is built for
    override fun getItemViewType(position: Int): Int {
        // Near-me rows always get kind 0, so the view type is just position times three.
        if (adapterType == ADAPTER_TYPE_NEAR_ME) return position * 3
        val smartListItem = list[position]
        // contentType must not be null, because the !! throws otherwise. The event check is a
        // case-insensitive substring match.
        val kind = if (!smartListItem.contentType!!.contains(CONTENT_TYPE_EVENT, true)) 0
            else if (smartListItem.umbrellaEventCount > 0) 2 else 1
        // For example, position 4 holding an event with umbrellaEventCount 3 gives 4 * 3 + 2 = 14.
        // onCreateViewHolder reads 14 / 3 = 4 back as the position.
        return position * 3 + kind
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterEventViewHolder -> holder.bindData(position, list, clickListener, itemClickListener)

            is UmbrelaFilterEventViewHolder -> holder.bindData(position, list, clickListener, itemClickListener)

            is SearchListViewHolder -> holder.bindData(list[position], itemClickListener)

            is NearMeListViewHolder -> holder.bindData(list[position], itemClickListener)
        }
    }

    /**
     * viewType / 3 is the item position, so each holder is built for one position's item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        if (adapterType == ADAPTER_TYPE_NEAR_ME) {
            val binding: LayoutNearMeListingItemBinding = LayoutNearMeListingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
            return NearMeListViewHolder(binding, viewType / 3)

        } else {
            // Integer division drops the kind added in getItemViewType, which leaves the item
            // position.
            val smartListItem = this.list[viewType / 3]
            // This repeats the branch order from getItemViewType, so the layout chosen here
            // matches the kind encoded there.
            if (smartListItem.contentType!!.contains(CONTENT_TYPE_EVENT, true)) {
                if (smartListItem.umbrellaEventCount > 0) {
                    val binding: LayoutEventUmbrelaFilterResultItemBinding = LayoutEventUmbrelaFilterResultItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                    return UmbrelaFilterEventViewHolder(binding)
                } else {
                    val binding: LayoutEventFilterResultItemBinding = LayoutEventFilterResultItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                    return FilterEventViewHolder(binding)
                }
            } else {
                val binding: LayoutFilterResultItemBinding = LayoutFilterResultItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
                // The holder receives the decoded position as well as the favourite listener.
                return SearchListViewHolder(binding, clickListener, viewType / 3)
            }
        }

    }

    /**
     * A value other than ADAPTER_TYPE_NEAR_ME, such as ADAPTER_TYPE_SEARCH, leads to the
     * content-type based layouts.
     */
    companion object {
        var ADAPTER_TYPE_SEARCH = 123
        var ADAPTER_TYPE_NEAR_ME = 124
        var CONTENT_TYPE_EVENT: String = "event"
    }
}
