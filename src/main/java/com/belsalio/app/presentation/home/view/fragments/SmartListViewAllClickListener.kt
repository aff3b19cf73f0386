/*
 * Handles a tap on a smart list's View All link by logging two analytics events and then
 * broadcasting a see-and-do request. The broadcast carries the item id, a result limit and the API
 * filters, and it is sent through the observer's fragment context.
 */
package com.belsalio.app.presentation.home.view.fragments

import android.content.Intent
import android.view.View

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters

class SmartListViewAllClickListener(
    private val observer: SmartListObserver,
    private val titles: String?, private val smartInfo: ComponentData
) :
    View.OnClickListener {
    override fun onClick(view: View) {

        HandleAnalyticsEvent.sendViewallbuttonEvent(
            EventConstants.SCREEN_LANDING_HOMEPAGE,
            titles ?: AppConstants.EMPTY_STRING

        )
        HandleAnalyticsEvent.sendSeeandDobuttonEvent(
            EventConstants.SCREEN_LANDING_HOMEPAGE, EventConstants.SEEANDDOEVENTNAME
        )

        val intent = Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
        intent.putExtra(
            AppConstants.KEY_ITEM_ID, smartInfo.seeMore?.value?.id
        )
        // Total results, else the configured carousel limit, else the default limit
        intent.putExtra(AppConstants.KEY_LIMIT, try {
            // If totalResults is 40, the limit is 40. If it is null and the config holds "20", the
            // limit is 20. If the config is not numeric, toInt throws and the catch supplies
            // DEFAULT_LIMIT.
            smartInfo.totalResults ?: AppConfigManager.getInstance()
                .getConfigValue(
                    observer.fragment.requireContext(), ConfigConstants.CAROUSEL_DEFAULT_LIMIT
                )?.toInt() ?: AppConstants.DEFAULT_LIMIT
        } catch (e: Exception) {
            AppConstants.DEFAULT_LIMIT
        })
        intent.putExtra(
            AppConstants.KEY_FILTERS, smartInfo.apiFilters as ArrayList<Filters>
        )
        // requireContext runs outside the try, so the fragment must still be attached when the tap
        // arrives.
        observer.fragment.requireContext().sendBroadcast(intent)
    }
}
