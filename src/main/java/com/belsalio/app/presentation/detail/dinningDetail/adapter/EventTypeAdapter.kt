/*
 * Shows each ContentType's taxonomy value as the label of one item built from
 * layout_item_event_type, trimming values that contain "|". Both callbacks dereference the list
 * with !!, so the list must not be null.
 */
package com.belsalio.app.presentation.detail.dinningDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.presentation.detail.dinningDetail.viewHolder.EventTypeViewHolder
import com.norrito.android.R

class EventTypeAdapter(private val dataList: List<ContentType>?) : RecyclerView.Adapter<EventTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_event_type, parent, false)
        return  EventTypeViewHolder(view)

    }

    override fun onBindViewHolder(holder: EventTypeViewHolder, position: Int) {

        // For values containing "|", only the second segment is shown. For example,
        // "cuisine|Italian" shows "Italian". An empty second segment shows no text.
        if (!dataList!![position].fields.taxonomyValue?.value.isNullOrEmpty()) {
            val taxonomyList = dataList[position].fields.taxonomyValue?.value
            // The !! cannot fail here because the check above already ruled out null. split treats
            // "|" as a literal string, not as a regex.
            if (taxonomyList!!.contains("|")) {
                val separated = taxonomyList.split("|")
                // Only index 1 is used, so "a|b|c" shows "b" and "|x" shows "x".
                if (separated[1].isNotEmpty()) {
                    holder.btn_adventure.text = separated[1]
                } else {
                    holder.btn_adventure.text = ""
                }
            } else {
                holder.btn_adventure.text = dataList[position].fields.taxonomyValue?.value
            }


        } else {
            // A null or empty value is still assigned, so a recycled holder never keeps an earlier
            // label.
            holder.btn_adventure.text = dataList[position].fields.taxonomyValue?.value
        }

    }

    override fun getItemCount(): Int {

        return dataList!!.size

    }
}
