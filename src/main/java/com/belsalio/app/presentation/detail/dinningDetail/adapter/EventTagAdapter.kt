/*
 * Shows each string in the list as the label of one item built from layout_item_event_type.
 */
package com.belsalio.app.presentation.detail.dinningDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.presentation.detail.dinningDetail.viewHolder.EventTypeViewHolder
import com.norrito.android.R

/**
 * The list parameter is nullable, but getItemCount and onBindViewHolder dereference it with !!. A
 * null list therefore throws NullPointerException as soon as the RecyclerView asks for the item
 * count.
 */
class EventTagAdapter(private val dataList: List<String>?) : RecyclerView.Adapter<EventTypeViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_event_type, parent, false)
        return EventTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventTypeViewHolder, position: Int) {
        holder.btn_adventure.text = dataList!![position]
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

}
