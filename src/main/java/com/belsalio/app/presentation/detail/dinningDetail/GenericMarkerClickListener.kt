/*
 * Handles taps on main dining map markers. It logs a map-icon analytics event, finds the tapped
 * entry in the fragment's mapLatLngtList and flags it as clicked. It then moves the carousel to
 * the same index, redraws the markers and animates the camera to that entry. The list index is
 * used directly as the ViewPager page.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.norrito.android.R

class GenericMarkerClickListener(private val callback: GenericMapReadyCallback) :
    GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        HandleAnalyticsEvent.sendMapIconsEvent(
            EventConstants.SCREEN_DINING_MAP,
            EventConstants.SCREEN_DINING_MAP
        )
        // Set before the carousel page changes, so the flag is already true while that page switch
        // is handled.
        callback.fragment.isSelectedByMarker = true
        var index: Int? = null
        // Markers are matched to their data by latitude
        val selectedMarker = callback.fragment.mapLatLngtList?.find {
            // find returns the first entry with this latitude, so two entries sharing a latitude
            // both resolve to the earlier one.
            it.latitude == marker.position.latitude
        }
        // Null when the list itself is null and -1 when the lookup found nothing; either way no
        // update below runs.
        index = callback.fragment.mapLatLngtList?.indexOf(selectedMarker)

        if (index != null && index != -1) {

            callback.fragment.mapLatLngtList?.get(index)?.isMarkerClicked = true
            callback.fragment.requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).currentItem = index
            callback.fragment.drawMarkerGoogleMap(false)
            callback.fragment.mapLatLngtList?.get(index)?.latitude?.let { latitude ->
                callback.fragment.mapLatLngtList?.get(index)?.longitude?.let { logitude ->
                    callback.fragment.animateCameraToMap(latitude, logitude)
                }
            }
        }
        // Returning true consumes the tap, so the map skips its default camera move and info
        // window.
        return true
    }
}
