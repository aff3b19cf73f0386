/*
 * Logs a directions tap, then opens a map route from the device's current location to the item's
 * coordinates when both coordinates are present.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil

internal class DirectionsClickListener(private val fragment: DinningDetailFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    // The event is sent on every tap, even when no coordinates are available.
    HandleAnalyticsEvent
      .sendDirectionsIconEvent(EventConstants.SCREEN_DINING_DETAIL, fragment.getItemName().toString(),
        EventConstants.SCREEN_DINING_DETAIL)
    if (!fragment.mLatitude.isNullOrEmpty() && !fragment.mLongitude.isNullOrEmpty()) {
      // The nested lets re-read the mutable fragment properties so the values passed on are
      // smart-cast to non-null.
      fragment.mLatitude?.let {
        fragment.mLongitude?.let { it1 ->
          AppUtil
            .openGoogleMap(fragment.requireContext(), LocationUtils.currentLocation?.latitude.toString(),
              LocationUtils.currentLocation?.longitude.toString(), it, it1)
        }
      }
    }
  }
}
