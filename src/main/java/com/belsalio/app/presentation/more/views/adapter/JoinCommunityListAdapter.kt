/*
 * Shows a row of community icons built from QuickLinks. Each bound row loads the icon from its src
 * into the holder's image. A tap sends a footer social icon analytics event for the More
 * contact-us screen, using the link text as the label, then opens the link's href through
 * AppUtil.openBrowswer.
 */
package com.belsalio.app.presentation.more.views.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.more.QuickLinks
import com.belsalio.app.presentation.more.viewHolder.JoinCommunityViewHolder
import com.norrito.android.R

/**
 * The context must be an Activity, since the click handler casts it and would throw otherwise.
 */
class JoinCommunityListAdapter(val context: Context, var mList: List<QuickLinks>) :
    RecyclerView.Adapter<JoinCommunityViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinCommunityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_join_community_item,
            parent, false
        )
        return JoinCommunityViewHolder(view)
    }

    override fun onBindViewHolder(holder: JoinCommunityViewHolder, position: Int) {
        AppUtil.loadIconImage(context, mList[position].fields.icon.value.src, holder.imgCommunity)
        holder.itemView.setOnClickListener {
            // The link text is used only as the analytics label; the href is what gets opened.
            val title = mList[position].fields.link.items.text
            HandleAnalyticsEvent.sendFootersocialiconEvent(EventConstants.SCREEN_MORE_CONTACTUS, title)
            AppUtil.openBrowswer(context as Activity, mList[position].fields.link.items.href)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
