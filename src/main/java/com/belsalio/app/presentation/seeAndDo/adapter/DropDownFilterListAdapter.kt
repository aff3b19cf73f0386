/*
 * Shows the options of one drop-down filter that are not selected, so the chosen option is left
 * out of the list. Both getItemCount and onBindViewHolder filter filterDataList by isSelected, so
 * an adapter position indexes into that filtered view, not into the full list. When a row is
 * tapped, itemClickListener hears about it first. The tapped option then replaces the earlier
 * selection, and clickListener is told about each option whose flag changed.
 */
package com.belsalio.app.presentation.seeAndDo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commoninterface.IFilterClickListener
import com.belsalio.app.presentation.common.commoninterface.IRecyclerViewClickListener
import com.belsalio.app.presentation.seeAndDo.viewHolder.CollapsableDropDownViewHolder
import com.norrito.android.R

class DropDownFilterListAdapter(
    private val view: View,
    private val filterDataList: List<FilterData.FilterOptions>,
    private val itemClickListener: IRecyclerViewClickListener,
    private val clickListener: IFilterClickListener
) : RecyclerView.Adapter<CollapsableDropDownViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollapsableDropDownViewHolder {
        return CollapsableDropDownViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_drop_down_collapsable, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CollapsableDropDownViewHolder, position: Int) {
        // The list is rebuilt on every bind so positions line up with getItemCount; with A
        // (selected), B and C, the list is [B, C] and position 1 binds C.
        val list = filterDataList.filter { !it.isSelected }

        val data = list[position]

        holder.tv_drop_down_name.text = data.filterOptionValue
        // Only the last visible row has its divider hidden.
        if (position == list.size - 1) {
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener { view ->
            val optionSelected = filterDataList.firstOrNull { it.isSelected }
            itemClickListener.recyclerViewListClicked(view, position, data)
            optionSelected?.let {
                // If data equals the option that is already selected, nothing changes and nothing
                // is reported.
                if (optionSelected != data) {
                    // The new option is marked and reported before the old one is cleared, so the
                    // listener sees the new selection first.
                    data.isSelected = true
                    clickListener.onFilterClick(data)

                    optionSelected.isSelected = false
                    clickListener.onFilterClick(optionSelected)
                }
            } ?: run {
                // When no option was selected, the tapped one just becomes selected.
                data.isSelected = true
                clickListener.onFilterClick(data)
            }
        }
    }

    override fun getItemCount(): Int {
        // Selected options are not counted; three options with one selected give two rows.
        return filterDataList.filter { !it.isSelected }.size
    }
}
