/*
 * Holder that looks up tv_sub_title once at creation and exposes it as a mutable property for the
 * adapter to fill.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class CollapsableFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tv_sub_title = itemView.findViewById<AppCompatTextView>(R.id.tv_sub_title)
}
