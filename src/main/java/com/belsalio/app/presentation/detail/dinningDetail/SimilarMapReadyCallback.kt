/*
 * Sets up the similar-places map once it is ready, mirroring the main map setup but using the
 * fragment's similar-prefixed fields and methods. It stores the map, installs a
 * SimilarMarkerClickListener that reaches the fragment through this callback, and hides the
 * my-location button and compass. If similarmapLatLngtList has entries, their markers are drawn
 * and setup ends; otherwise the camera moves to the default position from AppConfigManager.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants

class SimilarMapReadyCallback(val fragment: DinningDetailFragment) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first so similarDrawMarkerGoogleMap and similarAnimateCamera find the map on the
        // fragment when they run below.
        fragment.similarGoogleMap = googleMap
        fragment.similarGoogleMap?.setOnMarkerClickListener(SimilarMarkerClickListener(this))

        fragment.similarGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
        fragment.similarGoogleMap?.uiSettings?.isCompassEnabled = false

        if (!fragment.similarmapLatLngtList.isNullOrEmpty() ) {
            if (fragment.similarmapLatLngtList?.size!! > 0) {
                fragment.similarDrawMarkerGoogleMap(true)
                return
            }
        }
        // Without markers, center on the configured default position (0.0 if unavailable)
        var mapInitialLatitude = 0.0
        var mapInitialLongitude = 0.0
        // The coordinates are parsed separately, so a failure on one leaves the other value
        // intact.
        try {
            mapInitialLatitude = AppConfigManager.getInstance().getConfigValue(fragment.requireContext(), ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
        }catch (e : Exception){}
        try {
            mapInitialLongitude = AppConfigManager.getInstance().getConfigValue(fragment.requireContext(), ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
        }catch (e : Exception){}
        fragment.similarAnimateCamera(
            mapInitialLatitude, mapInitialLongitude
        )
    }


}
