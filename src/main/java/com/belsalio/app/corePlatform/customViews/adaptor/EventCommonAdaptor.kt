/*
 * Feeds a RecyclerView of SmartListItems whose rows use one of three event card layouts: featured
 * banner, umbrella or default. Each row's view type comes from the type passed to the constructor
 * combined with that item's umbrellaEventCount, and onCreateViewHolder maps the view type to the
 * matching holder and binding. Data arrives through updateAdapter, which trims the list to
 * maxItems, diffs it against the stored list and dispatches the changes. Binding passes the holder
 * the whole list and the position, plus both optional listeners.
 */
package com.belsalio.app.corePlatform.customViews.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.BannerEventCardCarousalViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.DefaultEventCardCarousalViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.EventViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.UmbrelaEventCardCarousalViewHolder
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.databinding.LayoutBannerEventCardItemBinding
import com.norrito.android.databinding.LayoutDefaultEventCardItemBinding
import com.norrito.android.databinding.LayoutUmbrelaEventCardItemBinding

/**
 * - Use this for recyclerviews where the item view changes based on item type
 */
class EventCommonAdaptor(
    val context: Context,
    private val maxItems: Int,
    val clickListerener: SmartListCommonAdaptor.IFavouriteClickListerener?,
    val type: Int,
    val itemClickListerener: ICarouselItemsClickListerener?,
    val parentName: String? = AppConstants.EMPTY_STRING,
    val screenName: String? = AppConstants.EMPTY_STRING,
    private val isDarkMode: Boolean = false
) : RecyclerView.Adapter<EventViewHolder>() {

    private var mList: MutableList<SmartListItems> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        // Any view type other than featured or umbrella, including 0 and any other value, gets the
        // default holder. Only the default holder receives isDarkMode.
        return if (viewType == ITEM_FEATURED) {
            BannerEventCardCarousalViewHolder(
                LayoutBannerEventCardItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                parentName,
                screenName
            )
        } else if (viewType == ITEM_UMBRELLA) {
            UmbrelaEventCardCarousalViewHolder(
                LayoutUmbrelaEventCardItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                parentName,
                screenName
            )
        } else {
            DefaultEventCardCarousalViewHolder(
                LayoutDefaultEventCardItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                isDarkMode,
                parentName,
                screenName
            )
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bindData(mList, position, clickListerener, itemClickListerener)
    }

    override fun getItemViewType(position: Int): Int {
        // With type -1, an item with umbrellaEventCount 2 becomes umbrella and one with 0 becomes
        // default. With type 1, a count of 0 gives featured. Any other type, such as 0, is
        // returned as it is, whatever the count.
        if (type == ITEM_TYPE_RUN_TIME_DECIDED) {
            return if (mList[position].umbrellaEventCount > 0) {
                ITEM_UMBRELLA
            } else
                ITEM_DEFAULT
        } else if (type == ITEM_FEATURED) {
            return if (mList[position].umbrellaEventCount > 0) {
                ITEM_UMBRELLA
            } else
                ITEM_FEATURED
        } else
            return type
    }

    fun updateAdapter(updatedList: List<SmartListItems>) {
        // With maxItems 5, a list of 8 keeps its first 5 items; a maxItems of 0 or less, or a
        // shorter list, keeps the whole list.
        val limitedList = if (maxItems > 0 && (maxItems <= updatedList.size)) {
            updatedList.subList(0, maxItems)
        } else {
            updatedList
        }
        // The callback is built while mList still holds the old rows; mList is replaced only after
        // the diff is calculated.
        val diffCallback = EventSmartCarousalDiffUtilCallBack(this.mList, limitedList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // Items are stored as copies, and dispatching after the swap lets getItemCount report the
        // new size while the updates are applied.
        this.mList = limitedList.map { it.copy() }.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * ITEM_TYPE_RUN_TIME_DECIDED is only a constructor type value: getItemViewType never returns
     * it and turns it into umbrella or default for each item. The last three values are vars whose
     * setters are private.
     */
    companion object {
        val ITEM_DEFAULT = 0
        var ITEM_FEATURED = 1
            private set
        var ITEM_UMBRELLA = 2
            private set
        var ITEM_TYPE_RUN_TIME_DECIDED = -1
            private set
    }
}
