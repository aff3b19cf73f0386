/*
 * Builds the rows of a quick-link list, each row showing one QuickLinks item through
 * MoreEssentialsViewHolder. Every row has a separator line under it except the last. Tapping a row
 * opens the internal details screen with that link's id and text, so the context passed in must be
 * a BaseActivity.
 */
package com.belsalio.app.presentation.more.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.more.QuickLinks
import com.belsalio.app.presentation.more.viewHolder.MoreEssentialsViewHolder
import com.norrito.android.R

class MoreEssentialsListAdapter(
    val context: Context,
    var mList: List<QuickLinks>
) : RecyclerView.Adapter<MoreEssentialsViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MoreEssentialsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_more_essentials_item, parent, false)
        return MoreEssentialsViewHolder(view)
    }

    override fun onBindViewHolder(holder: MoreEssentialsViewHolder, position: Int) {
        holder.bindData(mList[position])

        // Both branches set the visibility because recycled views keep the last value set. For
        // example, with 3 items only position 2 hides its separator, and a reused view shows it
        // again.
        if (position == mList.size - 1) {
            holder.itemView.findViewById<View>(R.id.view_seperator).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.view_seperator).visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener {

            // The cast throws ClassCastException if the adapter was given any Context that is not
            // a BaseActivity.
            UINavigationUtil.openMoreInternalDetails(
                context as BaseActivity, mList[position].fields.link.items.id,
                mList[position].fields.link.items.text
            )
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
