/*
 * Shows filter options as checkbox rows that toggle each option's isSelected flag and report every
 * change to an IFilterClickListener. Selection lives on the shared FilterOptions objects, so a
 * toggle persists when rows are rebound, and the checkbox look depends on isPurpleMode.
 */
package com.belsalio.app.presentation.seeAndDo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commoninterface.IFilterClickListener
import com.norrito.android.R

class CheckBoxFilterListAdapter(
    private val mContext: Context?,
    private val mFilterOptionList: List<FilterData.FilterOptions>,
    private val listener: IFilterClickListener,
    private val isPurpleMode: Boolean
) : RecyclerView.Adapter<CheckBoxFilterListAdapter.CheckBoxFilterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxFilterViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_category_collapsable,parent,false)
        return CheckBoxFilterViewHolder(v)
    }

    override fun onBindViewHolder(holder: CheckBoxFilterViewHolder, position: Int) {
        val data = mFilterOptionList[position]

        holder.tvSubTitle.text = data.filterOptionValue
        if (isPurpleMode){
            holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_filter_option).setButtonDrawable(
                R.drawable.drawable_purple_checkbox_selector)

        }else{
            holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_filter_option).setButtonDrawable(
                R.drawable.drawable_checkbox_selector)
        }

        // The check state is set from the model on every bind, so the checkbox always matches
        // isSelected.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_filter_option).isChecked =  data.isSelected

        // A tap on the checkbox flips its own check mark, so only the model is flipped here before
        // notifying the listener.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_filter_option).setOnClickListener {
            data.isSelected = !data.isSelected
            listener.onFilterClick(data)
        }

        // A tap elsewhere in the row does not touch the checkbox, so the check mark is set by hand
        // to keep it matching the flipped flag.
        holder.itemView.findViewById<ConstraintLayout>(R.id.cons_collapsable_layout).setOnClickListener {
            data.isSelected = !data.isSelected
            holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_filter_option).isChecked =  data.isSelected
            listener.onFilterClick(data)
        }
    }

    override fun getItemCount(): Int {
        return mFilterOptionList.size
    }
    /**
     * Ids are just positions, so they follow the index and not the option.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each position is its own view type, so RecyclerView never reuses a holder from one position
     * at another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class CheckBoxFilterViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView) {
        var tvSubTitle: AppCompatTextView = itemView.findViewById(R.id.tv_filter_category)


    }
}
