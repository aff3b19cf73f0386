/*
 * Binds one filter category row in an accordion list: it sets the title, hides the divider under
 * the last or opened row, and fills a nested RecyclerView with the category's options. Whether the
 * nested list shows, and with which icon and animation, depends on data.isOpened and the global
 * AppConstants.isItemClick flag. A tap on the header closes whichever item in filterList is open
 * and opens the tapped one. Each change is reported through openStateChangeListener. The tap
 * itself changes no views; they change only when the row is bound again.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.animations.ExpandAnimationUtils
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commoninterface.IFilterClickListener
import com.belsalio.app.presentation.seeAndDo.adapter.CheckBoxFilterListAdapter
import com.belsalio.app.presentation.seeAndDo.adapter.FilterAdapter
import com.norrito.android.R

/**
 * isPurpleMode is only passed on to the options adapter.
 */
class ExpandCollapsableFilterViewHolder(
    itemView: View,
    val isPurpleMode: Boolean,
    private val openStateChangeListener: FilterAdapter.IOpenStateChangeListener
) : FilterViewHolder(itemView) {
    private var checkBoxAdaptor: CheckBoxFilterListAdapter? = null

    override fun onBind(
        data: FilterData,
        listener: IFilterClickListener,
        position: Int,
        filterList: List<FilterData>
    ) {
        itemView.findViewById<AppCompatTextView>(R.id.tv_filter_category).text =
            data.filterTitleName

        // Example: with 4 filters, the row at position 3 has no divider, and neither does any
        // opened row at any position.
        if (position == filterList.size - 1 || data.isOpened) {
            itemView.findViewById<View>(R.id.v_expandable_divider).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.v_expandable_divider).visibility = View.VISIBLE
        }

        // The cast of filterOptionList to a non-null list throws if it is null, so every category
        // bound here needs an option list.
        if (checkBoxAdaptor == null) {
            // Options adapter for this filter category, rebuilt on every bind
            val adapter = CheckBoxFilterListAdapter(
                itemView.context,
                data.filterOptionList as List<FilterData.FilterOptions>,
                listener,
                isPurpleMode
            )

            // A new LinearLayoutManager and adapter are set on each pass, replacing whatever the
            // recycled view showed before.
            itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type).layoutManager =
                LinearLayoutManager(itemView.context)
            itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type).adapter =
                adapter
        }


        // AppConstants.isItemClick is global, so once any row is clicked, every later bind takes
        // the else branch. Before that, closed rows are reset to the collapsed state without animation.
        if (!AppConstants.isItemClick) {
            // Initial stage, before any click: only show the items that are open
            if (data.isOpened) {
                itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type).visibility =
                    View.VISIBLE
                itemView.findViewById<AppCompatImageView>(R.id.ic_expand)
                    .setImageResource(R.drawable.ic_collapse)

                // Opened rows play the expand animation even on the first load, before any click.
                ExpandAnimationUtils.animateViewExpand(
                    itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type)
                )

            } else {
                itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type).visibility =
                    View.GONE
                itemView.findViewById<AppCompatImageView>(R.id.ic_expand)
                    .setImageResource(R.drawable.ic_expand)
            }
        } else {
            // After a click, every bind of an opened row plays the expand animation again, and
            // every closed row plays the collapse animation, even when the row was already in that
            // state.
            if (data.isOpened) {
                itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type).visibility =
                    View.VISIBLE
                itemView.findViewById<AppCompatImageView>(R.id.ic_expand)
                    .setImageResource(R.drawable.ic_collapse)

                ExpandAnimationUtils.animateViewExpand(
                    itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type)
                )

            } else {
                itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type).visibility =
                    View.GONE
                itemView.findViewById<AppCompatImageView>(R.id.ic_expand)
                    .setImageResource(R.drawable.ic_expand)

                ExpandAnimationUtils.animateViewCollapse(
                    itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type)
                )

            }
        }

        // The handler is set again on each bind, so it captures this row's current data and
        // filterList.
        itemView.findViewById<ConstraintLayout>(R.id.expandable_layout).setOnClickListener {
            // Setting the flag before changing state makes all later binds, on any row, take the
            // animated branch.
            AppConstants.isItemClick = true
            // Close the currently opened item and open the clicked one, unless it was the one already open
            var  previousIsOpenedItem:FilterData?=null
            // The loop stops at the first opened item, so if several were open, only that one is
            // closed.
            for (item in filterList) {
                if (item.isOpened==true) {
                    previousIsOpenedItem= item
                    break
                }
            }
            // Nothing is closed when no item is open; the tapped item is then opened alone.
            previousIsOpenedItem?.let {
                it.isOpened=false
                openStateChangeListener.onOpenStateChanged(it)
            }
            // The items are compared with equals. Tapping the open item only closes it, which
            // makes the header a toggle. Example: with A open, tapping A closes A with one
            // callback; tapping B closes A and opens B with two callbacks.
            if (previousIsOpenedItem!=data){
                data.isOpened = true
                openStateChangeListener.onOpenStateChanged(data)
            }

        }

    }

}
