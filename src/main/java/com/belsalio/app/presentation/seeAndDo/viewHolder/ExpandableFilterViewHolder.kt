/*
 * Holder that resolves the nested option list, expand icon, title text and clickable header once
 * at creation. The title comes from the tv_sub_title id, so a layout without that id leaves
 * tv_title null.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class ExpandableFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var rv_dining_category_type = itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type)
    var ic_expand = itemView.findViewById<AppCompatImageView>(R.id.ic_expand)
    var tv_title = itemView.findViewById<AppCompatTextView>(R.id.tv_sub_title)
    var expandable_layout = itemView.findViewById<ConstraintLayout>(R.id.expandable_layout)
}
