/*
 * Sets up the main dining map once it is ready. It stores the map on the fragment, installs a
 * GenericMarkerClickListener that reaches the fragment through this callback, and hides the
 * my-location button and compass. If the fragment already holds coordinates, it draws their
 * markers and stops; otherwise it moves the camera to the default position from AppConfigManager.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants

class GenericMapReadyCallback(val fragment: DinningDetailFragment) : OnMapReadyCallback {


    override fun onMapReady(googleMap: GoogleMap) {
        // Stored before anything else so the fragment already holds the map when
        // drawMarkerGoogleMap or animateCamera runs below.
        fragment.googleMap = googleMap
        fragment.googleMap?.setOnMarkerClickListener(GenericMarkerClickListener(this))

        fragment.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        fragment.googleMap?.uiSettings?.isCompassEnabled = false

        if (!fragment.mapLatLngtList.isNullOrEmpty() ) {
            if (fragment.mapLatLngtList?.size!! > 0) {
                fragment.drawMarkerGoogleMap(true)
                return
            }
        }
        // Without markers, center on the configured default position (0.0 if unavailable)
        var mapInitialLatitude = 0.0
        var mapInitialLongitude = 0.0
        // Each coordinate is read in its own try block, so a bad longitude value does not discard
        // a good latitude.
        try {
            mapInitialLatitude = AppConfigManager.getInstance().getConfigValue(fragment.requireContext(), ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
        }catch(e : Exception){

        }
        try {
            mapInitialLongitude =
                AppConfigManager.getInstance().getConfigValue(fragment.requireContext(), ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
        }catch (e: Exception){

        }
        fragment.animateCamera(
            mapInitialLatitude, mapInitialLongitude
        )
    }

}
