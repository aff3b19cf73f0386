/*
 * Shows popular search entries as rows, one per item of popularItemsList. Tapping a row inside
 * GlobalSearchActivity flags the tap on that activity and then starts a search with the entry's
 * CTA text and the shared result limit.
 */
package com.belsalio.app.presentation.search.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.globalSearch.Fields
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.presentation.search.viewHolder.PopularSearchViewHolder
import com.norrito.android.R

/**
 * The list is nullable here, but every member reads it with !!, so it must be non-null before
 * RecyclerView first asks for the count. An empty list just gives zero rows.
 */
class PopularSearchAdaptor(val context: Activity, val popularItemsList: List<Fields.ListFields>?) :
    RecyclerView.Adapter<PopularSearchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularSearchViewHolder {
        return PopularSearchViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.layout_item_popular_search,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: PopularSearchViewHolder, position: Int) {
        holder.bindData(popularItemsList!![position])

        // The listener captures the position from bind time. If the host Activity is not
        // GlobalSearchActivity, a tap does nothing.
        holder.itemView.setOnClickListener {
            if (context is GlobalSearchActivity) {
                // isListTap is set before the call, so it is already true while callSearchAPI
                // runs. The text passed is null when any link in the ctaFields chain is missing.
                context.isListTap = true
                context.callSearchAPI(
                    popularItemsList!![position].ctaFields?.cta?.value?.text,
                    AppConstants.limit
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return popularItemsList!!.size
    }

}
