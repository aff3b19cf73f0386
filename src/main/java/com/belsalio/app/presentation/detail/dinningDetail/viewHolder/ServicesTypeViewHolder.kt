/*
 * Caches a service row's title text view, found once when the holder is built so that binding only
 * sets its content.
 */
package com.belsalio.app.presentation.detail.dinningDetail.viewHolder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class ServicesTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tv_service_title: TextView


    init {
        tv_service_title = itemView.findViewById(R.id.tv_service_title)
    }
}
