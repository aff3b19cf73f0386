/*
 * Builds the filter panel with one row per FilterData, picking a layout and view holder from each
 * entry's filterType. getItemViewType returns the position itself, so onCreateViewHolder gets a
 * position and reads dataList to work out the kind of row; in practice every row has its own view
 * type, and holders are not reused across rows. Radio, drop-down and calendar types, compared
 * ignoring case, get their own holders. Any other value, including null, falls through to the
 * expandable checkbox holder. The drop-down and expandable holders get a callback that makes the
 * adapter rebind the row whose open state changed.
 */
package com.belsalio.app.presentation.seeAndDo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commoninterface.IFilterClickListener
import com.belsalio.app.presentation.seeAndDo.viewHolder.ExpandCollapsableFilterViewHolder
import com.belsalio.app.presentation.seeAndDo.viewHolder.FilterDateViewHolder
import com.belsalio.app.presentation.seeAndDo.viewHolder.FilterViewHolder
import com.belsalio.app.presentation.seeAndDo.viewHolder.RegionFilterViewHolder
import com.belsalio.app.presentation.seeAndDo.viewHolder.SuitableFilterViewHolder
import com.norrito.android.R

class FilterAdapter(
    private val mContext: Context?,
    private val dataList: List<FilterData>,
    private val listener: IFilterClickListener,
    private val isPurpleMode: Boolean
) : RecyclerView.Adapter<FilterViewHolder>() {

    /**
     * These type codes are compared only inside this adapter, to choose which holder to build.
     */
    private val ITEM_TYPE_CHECKBOX = 3

    private val ITEM_TYPE_DROP_DOWN = 1
    private val ITEM_TYPE_CALENDAR = 2

    private var ITEM_TYPE_RADIO_TYPE = 0

    override fun getItemViewType(position: Int): Int {
        // The position is used as the view type, so onCreateViewHolder can look up the matching
        // dataList entry by it.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {

        val mViewType: Int = when {
            // The "== true" check sends a null filterType past every branch to the checkbox case.
            dataList[viewType].filterType?.equals(AppConstants.RADIO, ignoreCase = true) == true -> {
                ITEM_TYPE_RADIO_TYPE
            }
            dataList[viewType].filterType?.equals(AppConstants.DROP_DOWN, ignoreCase = true) == true -> {
                ITEM_TYPE_DROP_DOWN
            }
            dataList[viewType].filterType?.equals(AppConstants.CALENDAR, ignoreCase = true) == true -> {
                ITEM_TYPE_CALENDAR
            }
            else -> {
                ITEM_TYPE_CHECKBOX
            }
        }

        return if (mViewType == ITEM_TYPE_RADIO_TYPE) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_see_do_filter_rv_suitable, parent, false)
            SuitableFilterViewHolder(view, isPurpleMode)
        } else if (mViewType == ITEM_TYPE_DROP_DOWN) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_see_n_do_filter_rv_region, parent, false)
            // The listener lets the region holder ask for its own row to be redrawn after it opens
            // or closes.
            RegionFilterViewHolder(view, object : IOpenStateChangeListener {
                override fun onOpenStateChanged(filter: FilterData) {
                    // The row is found by equality in dataList, so the first matching entry's
                    // position is refreshed.
                    this@FilterAdapter.notifyItemChanged(this@FilterAdapter.dataList.indexOf(filter))
                }
            }, isPurpleMode)
        } else if (mViewType == ITEM_TYPE_CALENDAR) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_filter_date, parent, false)
            FilterDateViewHolder(view, isPurpleMode)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_item_category_expandable, parent, false)
            ExpandCollapsableFilterViewHolder(view, isPurpleMode, object : IOpenStateChangeListener {
                override fun onOpenStateChanged(filter: FilterData) {
                    this@FilterAdapter.notifyItemChanged(this@FilterAdapter.dataList.indexOf(filter))
                }
            })

        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // Each holder gets the shared click listener and the whole list along with its own entry
        // and position.
        holder.onBind(dataList[position], listener, position, dataList)
    }

    override fun getItemId(position: Int): Long {
        // Item ids are the same as positions, so an id follows the slot, not the filter, if the
        // list changes.
        return position.toLong()
    }

    /**
     * Holders call this when a section expands or collapses, so the adapter can rebind that row.
     */
    interface IOpenStateChangeListener {
        fun onOpenStateChanged(filter: FilterData)
    }
}
