/*
 * Caches the title and time text views of an operating-hours row, looked up once from the item
 * view for an adapter to fill when binding.
 */
package com.belsalio.app.presentation.detail.dinningDetail.viewHolder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class OperatingTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tv_operating_hours_title: TextView
    var tv_time: TextView


    init {
        tv_operating_hours_title = itemView.findViewById(R.id.tv_operating_hours_title)
        tv_time = itemView.findViewById(R.id.tv_time)
    }
}
