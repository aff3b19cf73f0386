/*
 * Shows the currently selected filter options as a horizontal row of chips, each with the option's
 * text and a delete icon. The list is read at every bind and count, so the host changes it and
 * then calls notifyDataSetChanged to refresh the row. A delete tap is only reported through
 * ChipClickListener; the adapter never removes items itself. isPurpleMode picks one of two colour
 * sets for the whole adapter, and spacer views around the chips depend on position and list size.
 */
package com.belsalio.app.presentation.seeAndDo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.animations.ExpandAnimationUtils
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.seeAndDo.viewHolder.SelectedFilterViewHolder
import com.norrito.android.R

class SelectedFilterListAdapter(private val mContext: Context?, private val dataList: List<FilterData.FilterOptions>, private val listener: ChipClickListener, private val isPurpleMode:Boolean) :
    RecyclerView.Adapter<SelectedFilterViewHolder>() {

    /**
     * Implemented by the host, which must drop the option from its own state and rebind; the
     * tapped option is passed unchanged.
     */
    interface ChipClickListener {
        fun onOneChipRemove(item: FilterData.FilterOptions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedFilterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_filter_list, parent, false)
        return SelectedFilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectedFilterViewHolder, position: Int) {
        // The colour set is fixed when the adapter is built, so every chip gets the same text
        // colour, background and icon tint.
        if(isPurpleMode){
            with(holder){
                tv_filter_category.setTextColor(ContextCompat.getColor(itemView.context,R.color.purple_color))
                itemView.findViewById<LinearLayout>(R.id.ll_chip).setBackgroundResource(R.drawable.drawable_selected_chip_purple_background)
                itemView.findViewById<AppCompatImageView>(R.id.ic_filter_delete).setColorFilter(ContextCompat.getColor(itemView.context,R.color.purple_color))

            }
        }else{
            with(holder){
                tv_filter_category.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorMaroon))
                itemView.findViewById<LinearLayout>(R.id.ll_chip).setBackgroundResource(R.drawable.drawable_selected_chip_background)
                itemView.findViewById<AppCompatImageView>(R.id.ic_filter_delete).setColorFilter(ContextCompat.getColor(itemView.context,R.color.colorMaroon))
            }
        }

        // The trailing spacer shows only on the last chip; with one item, position 0 is also the
        // last, so it shows there.
        if (position == dataList.size - 1) {
            holder.itemView.findViewById<View>(R.id.v_last_margin).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.v_last_margin).visibility = View.GONE
        }
        // The leading spacer depends on list size, not position: size 1 shows it on the single
        // chip, size 3 hides it on all three.
        if (dataList.size < 2) {
            holder.itemView.findViewById<View>(R.id.v_first_margin).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.v_first_margin).visibility = View.GONE
        }
        holder.tv_filter_category.text = dataList[position].filterOptionValue
        // The lambda keeps the bind-time position, so the list must be rebound after any removal
        // or a tap could report the item that shifted into that slot.
        holder.ic_filter_delete.setOnClickListener {
            listener.onOneChipRemove(
                dataList[position]
            )
        }
        // Runs whenever position 0 is bound again, so each notifyDataSetChanged replays the fade
        // on the first chip.
        if (position == 0) {
            ExpandAnimationUtils.setFadeAnimation(holder.itemView)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
