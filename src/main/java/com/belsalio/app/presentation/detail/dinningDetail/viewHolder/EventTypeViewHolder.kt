/*
 * Caches the one button of an event-type row, found once in the item view so binding code can set
 * its text or listeners directly.
 */
package com.belsalio.app.presentation.detail.dinningDetail.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class EventTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var btn_adventure: AppCompatButton


    init {
        btn_adventure = itemView.findViewById(R.id.btn_adventure)
    }
}
