/*
 * Feeds filtered SmartListItems into a RecyclerView using two row layouts, picked for each item by
 * its umbrellaEventCount. getItemViewType picks the type and onCreateViewHolder inflates the
 * matching binding. Both holders share FilterEventBaseViewHolder, so one bindData call serves
 * either layout. That call gets the whole list and the position rather than a single item.
 */
package com.belsalio.app.presentation.common.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.belsalio.app.presentation.common.viewHolder.FilterEventBaseViewHolder
import com.belsalio.app.presentation.common.viewHolder.FilterEventViewHolder
import com.belsalio.app.presentation.common.viewHolder.UmbrelaFilterEventViewHolder
import com.norrito.android.databinding.LayoutEventFilterResultItemBinding
import com.norrito.android.databinding.LayoutEventUmbrelaFilterResultItemBinding

/**
 * The list is read on every count, type and bind call, so changes to it need the matching
 * RecyclerView notify call to stay in step.
 */
class FilterEventResultAdaptor(
    val context: Context,
    val list: MutableList<SmartListItems>,
    val clickListener: SmartListCommonAdaptor.IFavouriteClickListerener,
    val itemClickListener: ICarouselItemsClickListerener
) :
    RecyclerView.Adapter<FilterEventBaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            FilterEventBaseViewHolder {
        // viewType 0 (a count of zero or below) gets the plain layout, 1 gets the umbrella layout.
        if (viewType == 0) {
            val itemBinding = LayoutEventFilterResultItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FilterEventViewHolder(itemBinding)
        } else {
            val itemBinding = LayoutEventUmbrelaFilterResultItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return UmbrelaFilterEventViewHolder(itemBinding)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FilterEventBaseViewHolder, position: Int) {
        // The holder picks its own item out of the list by position.
        holder.bindData(position, list, clickListener, itemClickListener)
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so it changes whenever items move.
        return position.toLong()
    }

    // The view type follows the item's layout, so holders are only reused for the same layout
    override fun getItemViewType(position: Int): Int {
        // Example: an umbrellaEventCount of 3 gives type 1 and the umbrella layout, while 0 or -1
        // gives type 0.
        return if (list[position].umbrellaEventCount <= 0) 0 else 1
    }
}
