package com.belsalio.app.presentation.detail.itineraryDetail

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp

// Tapping the map stops camera tracking and resets the marker info popup.
internal object ItineraryAboutMapClickListener: GoogleMap.OnMapClickListener {
    /**
     * The tapped position is ignored; every map tap causes the same reset.
     */
    override fun onMapClick(lng: LatLng) {
        MarkerInfoGoogleMapPopUp.isCameraMoving = false
        MarkerInfoGoogleMapPopUp.reset()
    }

}
