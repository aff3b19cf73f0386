/*
 * Shows suggested search terms in a RecyclerView and, when a row is tapped inside
 * GlobalSearchActivity, runs a search for that term and logs an analytics event.
 * onCreateViewHolder inflates the popular-search row layout, SuggestionsSearchViewHolder fills in
 * the text, and the click handler drives the host activity's search and visibility state.
 */
package com.belsalio.app.presentation.search.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAdjustEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.globalSearch.SuggestionsSearch
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.presentation.search.viewHolder.SuggestionsSearchViewHolder
import com.norrito.android.R

class SuggestionsSearchAdaptor(val context: Activity,
                               val itemsList: List<SuggestionsSearch>?) :
    RecyclerView.Adapter<SuggestionsSearchViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionsSearchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_popular_search, parent, false)
        return SuggestionsSearchViewHolder(view)
    }

    /**
     * itemsList must be non-null here and in getItemCount, because the !! operator throws when it
     * is null.
     */
    override fun onBindViewHolder(holder: SuggestionsSearchViewHolder, position: Int) {
        val data = itemsList!![position]
        holder.bindData(data)
        // The listener captures the position from bind time, so it reads the item that was at that
        // index when this row was bound.
        holder.itemView.setOnClickListener {
            // Taps do nothing unless the hosting Activity is GlobalSearchActivity, because the
            // smart cast is needed to reach its search members.
            if(context is GlobalSearchActivity){
                context.isListTap = true
                // The search runs before the analytics block, so a failure while logging cannot
                // stop it.
                context.callSearchAPI(itemsList[position].name, AppConstants.limit)
                context.updateUIVisibility(context.TYPE_SUGGESTIONS)
                // Any exception here, including a failed cast of HandleAnalyticsEvent.mContext to
                // BaseActivity or a null name hitting !!, is caught and logged, and the tap
                // otherwise goes ahead.
                try {
                    val arguments = java.util.HashMap<String, String>()
                    arguments[EventConstants.APP_LANGUAGE] = AppUtil.getAnalyticsLanguage()
                    arguments[EventConstants.COUNTRY] = LocationUtils.getCountryCode(HandleAnalyticsEvent.mContext as BaseActivity)
                    arguments[EventConstants.SCREEN_NAME] = "screen_" + EventConstants.SCREEN_SEARCH_LANDING
                    arguments[EventConstants.SECTIONNAME] = "section_" + EventConstants.SCREEN_SEARCH_LANDING
                    arguments[EventConstants.P_SEARCH_TERM] = (itemsList[position].name)!!
                    HandleAdjustEvent.sendAdjustEvent("5uc3ip", arguments)
                }catch (e:Exception){
                    VADLog.error(e)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return itemsList!!.size
    }



}
