/*
 * Binds a suggestion by writing its name into the row's title view, which is found once per holder
 * instead of on every bind.
 */
package com.belsalio.app.presentation.search.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.globalSearch.SuggestionsSearch
import com.norrito.android.R

class SuggestionsSearchViewHolder(itemView: View):
    RecyclerView.ViewHolder(itemView) {

    var tv_search_title = itemView.findViewById<AppCompatTextView>(R.id.tv_search_title)

    fun bindData(data: SuggestionsSearch){
        tv_search_title.text = data.name
    }
}
