/*
 * Configures the near-me map only when the fragment reports a first visit. It sets a marker click
 * handler and a map tap reset, hides the my-location button and compass, and moves the camera to a
 * starting point. It runs on the UI thread after MapReadyTask posts it. It reads and updates state
 * held on NavNearMeFragment: googleMap, mapLatLngtList and isFirstVisit.
 */
package com.belsalio.app.presentation.nearMe.view.fragments

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.norrito.android.R

internal class MapReadyUiTask(val task: MapReadyTask): Runnable{
    override fun run() {
        if (task.fragment.isFirstVisit) {
            if (task.fragment.googleMap != null) {
                task.fragment.googleMap!!.setOnMarkerClickListener { marker -> // Marker Click
                    if (marker.title != task.fragment.activity?.resources?.getString(R.string.current_location)) {
                        HandleAnalyticsEvent.sendMapIconsEvent(
                            EventConstants.SCREEN_NEARME_MAP,
                            EventConstants.SCREEN_NEARME_MAP
                        )
                        // Only latitude is compared, so every item sharing the marker's latitude
                        // is flagged and all others are cleared.
                        task.fragment.mapLatLngtList?.let { list ->
                            for (items in list) items!!.isMarkerClicked =
                                items.latitude == marker.position.latitude
                        }
                        // Redraws all markers with the new flags before animating the tapped one.
                        task.fragment.drawMarkerGoogleMap(false)
                        task.fragment.animateSelectedMarker(marker)
                    }
                    // Returning true consumes the click, so the map's default marker behaviour
                    // does not run.
                    true
                }
            }
            //set map listener to reset parameters whenever the map is tapped
            task.fragment.googleMap?.setOnMapClickListener(MapClickResetListener)
            task.fragment.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            task.fragment.googleMap?.uiSettings?.isCompassEnabled = false
            var latitude = 0.0
            var longitude = 0.0
            // A latitude of exactly 0.0 counts as no location, so the configured fallback is used
            // instead.
            if (LocationUtils.isLocationGPSEnabled(task.fragment.activity as BaseActivity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation!!.latitude != 0.0
            ) {
                task.fragment.animateCamera(
                    LocationUtils.currentLocation!!.latitude,
                    LocationUtils.currentLocation!!.longitude
                )
            } else {
                // If the current location is not available, fall back to the configured default map coordinates
                try {
                    // Any failure while reading or parsing leaves that coordinate at 0.0. Each
                    // coordinate falls back separately, so a valid latitude can pair with a 0.0
                    // longitude.
                    latitude = AppConfigManager.getInstance()
                        .getConfigValue(task.fragment.requireContext(), ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
                } catch (ignored: java.lang.Exception) {
                }
                try {
                    longitude = AppConfigManager.getInstance()
                        .getConfigValue(task.fragment.requireContext(), ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
                } catch (ignored: java.lang.Exception) {
                }
                task.fragment.animateCamera(latitude, longitude)
            }
        }
    }
}
