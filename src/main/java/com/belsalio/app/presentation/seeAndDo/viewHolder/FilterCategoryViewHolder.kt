/*
 * Holder that keeps the category container, title and icon views found at creation. The first two
 * are declared non-null, so a layout missing either id fails when the holder is built. A missing
 * icon only leaves img_filter_category null.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class FilterCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var linear_filter_category: LinearLayout = itemView.findViewById<LinearLayout>(R.id.linear_filter_category)
    var tv_title_category: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_title_category)
    var img_filter_category = itemView.findViewById<AppCompatImageView>(R.id.img_filter_category)
}
