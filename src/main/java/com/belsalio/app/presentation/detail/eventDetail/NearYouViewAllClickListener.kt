/*
 * Handles a tap on the near-you "view all" control. It logs an analytics event with the item
 * title, or an empty string when the title is null. It then packs the see-more id, a result limit
 * and the item's API filters into a bundle and opens `HomeScreenActivity` with the event broadcast
 * action.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.os.Bundle
import android.view.View

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity

class NearYouViewAllClickListener(
    outer: NearYouDataObserver,
    val item: ComponentData
) : View.OnClickListener {
    private val outer: NearYouDataObserver = outer
    override fun onClick(view: View?) {
        HandleAnalyticsEvent.sendViewallbuttonEvent(
            EventConstants.SCREEN_EVENT_DETAIL, item.title?.value ?: ""
        )
        val bundle = Bundle()
        bundle.putString(AppConstants.KEY_ITEM_ID, item.seeMore?.value?.id)
        // `totalResults` wins when non-null. Otherwise the config value is parsed, falling back to
        // the string form of `DEFAULT_LIMIT`. Any parse failure, such as a non-numeric config
        // value, also ends in `DEFAULT_LIMIT`.
        val limit = try {
            item.totalResults ?: (AppConfigManager.getInstance().getConfigValue(
                outer.fragment.requireContext(),
                ConfigConstants.CAROUSEL_DEFAULT_LIMIT
            ) ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()
        } catch (e: Exception) {
            AppConstants.DEFAULT_LIMIT
        }
        bundle.putInt(AppConstants.KEY_LIMIT, limit)
        // The filters are stored as a serializable `java.util.ArrayList`.
        bundle.putSerializable(
            AppConstants.KEY_FILTERS,
            item.apiFilters as java.util.ArrayList<Filters>
        )
        UINavigationUtil.launchActivity(
            outer.fragment.requireActivity(),
            HomeScreenActivity::class.java,
            AppConstants.MOVE_TO_EVENT_BROAD_CAST,
            bundle
        )
    }

}
