/*
 * Holder that looks up the tv_drop_down_name text view once at creation, so binding code can set
 * it without repeated lookups.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class CollapsableDropDownViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tv_drop_down_name=itemView.findViewById<AppCompatTextView>(R.id.tv_drop_down_name)
}
