/*
 * Opens a see-more listing for one carousel section of the dining detail screen. A click logs an
 * analytics event, then packs the section's seeMore item id, a result limit and its apiFilters
 * into a Bundle and launches HomeScreenActivity with it.
 */
package com.belsalio.app.presentation.detail.dinningDetail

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

class SeeMoreClickListener(val mainFragment: DinningDetailFragment, val smartInfo: ComponentData) : View.OnClickListener {
    override fun onClick(view: View?) {
        HandleAnalyticsEvent.sendViewallbuttonEvent(
            EventConstants.SCREEN_DINING_DETAIL,
            smartInfo.title?.value ?: ""
        )
        val bundle = Bundle()
        bundle.putString(AppConstants.KEY_ITEM_ID, smartInfo.seeMore?.value?.id)
        var mLimit: Int
        // The limit falls back in order: totalResults, then the CAROUSEL_DEFAULT_LIMIT config
        // value parsed with toInt, then DEFAULT_LIMIT, so a config value of "12" gives 12.
        try {
            mLimit = smartInfo.totalResults
                ?: AppConfigManager.getInstance()
                    .getConfigValue(
                        mainFragment.requireContext(),
                        ConfigConstants.CAROUSEL_DEFAULT_LIMIT
                    )?.toInt()
                ?: AppConstants.DEFAULT_LIMIT
        } catch (e: Exception) {
            // Any exception here also yields DEFAULT_LIMIT, such as toInt failing on a non-numeric
            // config value or requireContext on a detached fragment.
            mLimit = AppConstants.DEFAULT_LIMIT
        }
        bundle.putInt(AppConstants.KEY_LIMIT, mLimit)
        bundle.putSerializable(AppConstants.KEY_FILTERS, smartInfo.apiFilters as ArrayList<Filters>)
        UINavigationUtil.launchActivity(
            mainFragment.requireActivity(),
            HomeScreenActivity::class.java,
            AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST, bundle
        )
    }
}
