package com.belsalio.app.presentation.more.views.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.EditorialGridTabs
import com.belsalio.app.presentation.seeAndDo.viewHolder.FilterCategoryViewHolder
import com.norrito.android.R

/**
 * Shows emergency contact tiles from EditorialGridTabs, each with a title and an icon from
 * emergencyIcons(). A tap waits for RIPPLE_DURATION, then checks the tile's link text. If that
 * text is present, the adapter logs an emergency-contacts analytics event with the title and
 * sectionName and passes the text to AppUtil.callEmergencyContact. mContext must be an Activity
 * for that call, and dataList must be non-null because getItemCount dereferences it.
 */
class MoreEmergencyListAdapter(
    private val mContext: Context,
    private val dataList: List<EditorialGridTabs>?,
    private var sectionName: String = "",
) :
    RecyclerView.Adapter<FilterCategoryViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_more_emergency_item, parent, false)
        return FilterCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterCategoryViewHolder, pos: Int) {
        // The title is written only when the item has fields.
        if (dataList?.get(pos)?.fields != null) {
            holder.tv_title_category.text = dataList.get(pos).fields.title.value
        }
        // When the list or fields are null, null is passed as the icon source.
        AppUtil.loadIconImage(
            mContext,
            dataList?.get(pos)?.fields?.emergencyIcons(),
            holder.img_filter_category
        )
        holder.itemView.setOnClickListener {
            // Wait for the ripple to finish before acting on the tap
            ViewCompat.postOnAnimationDelayed(it, {
                // Tiles with null or empty link text do nothing on tap.
                if (!dataList?.get(pos)?.fields?.imageTextLink?.value?.text.isNullOrEmpty()) {
                    HandleAnalyticsEvent.sendEmergencyContactsButtonEvent(
                        EventConstants.SCREEN_MORE_LANDING,
                        dataList?.get(pos)?.fields?.title?.value.toString(), sectionName
                    )
                    AppUtil.callEmergencyContact(
                        mContext as Activity,
                        dataList?.get(pos)?.fields?.imageTextLink?.value?.text.toString()
                    )
                }
            }, AppConstants.RIPPLE_DURATION)
        }
    }

    override fun getItemCount(): Int {
        // dataList!! throws if the adapter was created with a null list.
        return dataList!!.size
    }

}
