/*
 * Binds one popular-search entry by copying a nested call-to-action text into the row's title
 * view, which is looked up once per holder.
 */
package com.belsalio.app.presentation.search.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.globalSearch.Fields
import com.norrito.android.R

class PopularSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tv_search_title = itemView.findViewById<AppCompatTextView>(R.id.tv_search_title)

    fun bindData(data: Fields.ListFields){

        // The safe-call chain yields null if any link is missing, and let still runs then, so the
        // title is set to null.
        data.ctaFields?.cta?.value?.text.let { tv_search_title.text = it }

    }
}
