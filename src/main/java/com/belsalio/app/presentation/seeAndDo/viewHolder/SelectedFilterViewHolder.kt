/*
 * Keeps the category text view and the delete icon of a selected-filter row. They are looked up
 * once when the holder is created, so binding code can set them directly.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.norrito.android.R

class SelectedFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    var tv_filter_category: AppCompatTextView = itemView.findViewById(R.id.tv_filter_category)
    var ic_filter_delete: AppCompatImageView = itemView.findViewById(R.id.ic_filter_delete)

}
