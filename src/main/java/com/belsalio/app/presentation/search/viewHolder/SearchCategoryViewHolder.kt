/*
 * Binds one filter option's display value into the category row, and also holds the row's start
 * and end views for callers.
 */
package com.belsalio.app.presentation.search.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.norrito.android.R

class SearchCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tv_filter_category = itemView.findViewById<AppCompatTextView>(R.id.tv_filter_category)
    var view_start = itemView.findViewById<View>(R.id.view_start)
    var view_end = itemView.findViewById<View>(R.id.view_end)
    fun bindData(filterOptions: FilterData.FilterOptions?){

        // let is called without a safe call, so a null option or value still runs the block and
        // sets the text to null.
        filterOptions?.filterOptionValue.let { tv_filter_category.text = it }
    }

}
