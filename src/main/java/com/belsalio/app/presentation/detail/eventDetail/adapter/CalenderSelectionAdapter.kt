/*
 * Lists the schedule items of a calendar month. Each row shows the lower-cased time, the location
 * and the day. Tapping a row passes that item to the IcalenderClick listener.
 * CalenderSelectionViewHolder finds the row's views once per inflated row, and binding only writes
 * to them.
 */
package com.belsalio.app.presentation.detail.eventDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.home.CalenderMonths
import com.belsalio.app.presentation.detail.eventDetail.dialog.IcalenderClick
import com.norrito.android.R

class CalenderSelectionAdapter(
    private val mContext: Context?,
    private val mFilterOptionList: List<CalenderMonths.ScheduleItems>,
    private val listener: IcalenderClick
) : RecyclerView.Adapter<CalenderSelectionAdapter.CalenderSelectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalenderSelectionViewHolder {
        return CalenderSelectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_calender_collapseable, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CalenderSelectionViewHolder, position: Int) {
        val item = mFilterOptionList[position]
        // A null time leaves the text null and the view blank. toLowerCase uses the default
        // locale.
        holder.tv_timing.text = item.time?.toLowerCase()
        // Location and day are shown through toString rather than as text values, so their string
        // form appears as is.
        holder.tv_address.text = item.location.toString()
        holder.tv_number.text = item.day.toString()
        // The whole item_view layout is the click target. The listener receives the schedule item
        // itself rather than its position.
        holder.layout_constraint.setOnClickListener {
                listener.onCalenderClick(item)
        }



    }

    override fun getItemCount(): Int {
        return mFilterOptionList.size
    }

    /**
     * Looks up the four views by id once when the row is inflated, so rebinding a recycled row
     * needs no further lookups.
     */
    class CalenderSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_timing = itemView.findViewById<AppCompatTextView>(R.id.tv_timing)
        var tv_address = itemView.findViewById<AppCompatTextView>(R.id.tv_address)
        var tv_number = itemView.findViewById<AppCompatTextView>(R.id.tv_number)
        var layout_constraint = itemView.findViewById<ConstraintLayout>(R.id.item_view)
    }


}
