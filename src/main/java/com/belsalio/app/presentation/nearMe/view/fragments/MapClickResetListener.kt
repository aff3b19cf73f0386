/*
 * Shared map-tap handler that clears the marker popup's camera-moving flag and then resets the
 * popup.
 */
package com.belsalio.app.presentation.nearMe.view.fragments

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp

internal object MapClickResetListener : GoogleMap.OnMapClickListener{
    override fun onMapClick(lng: LatLng) {
        MarkerInfoGoogleMapPopUp.isCameraMoving = false
        MarkerInfoGoogleMapPopUp.reset()
    }
}
