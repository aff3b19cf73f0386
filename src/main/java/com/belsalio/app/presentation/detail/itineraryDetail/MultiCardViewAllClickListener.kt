package com.belsalio.app.presentation.detail.itineraryDetail

import android.os.Bundle
import android.view.View
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity

/**
 * "View all" click listener: when an item id is present, sends the analytics event and opens
 * [HomeScreenActivity] with the item id so it can move to the "see and do" section.
 */
internal class MultiCardViewAllClickListener(
  private val observer: MultiCardListObserver,
  private val itemId: String?,private val titleName:String?
) : View.OnClickListener {

  override fun onClick(view: View) {
    // A null or empty id means there is nothing to open, so no analytics event is sent either.
    if (itemId == null || itemId.isEmpty()) {
      return
    }

    // A missing title is sent as an empty string.
    HandleAnalyticsEvent.sendViewallbuttonEvent(EventConstants.SCREEN_ITINERARY_DETAIL, titleName?:"")

    val args= Bundle().also {
      it.putString(AppConstants.KEY_ITEM_ID,itemId)
    }
    // requireActivity throws if the fragment is no longer attached when the click arrives.
    UINavigationUtil.launchActivity(observer.fragment.requireActivity(),
      HomeScreenActivity::class.java, AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST,args)
  }
}
