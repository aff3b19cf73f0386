/*
 * Handles taps on similar-places map markers in the same way as the main map listener, but without
 * sending an analytics event. It finds the tapped entry in similarmapLatLngtList and flags it as
 * clicked. It then moves the similar carousel to that index, redraws the markers and animates the
 * camera to the entry.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.norrito.android.R

class SimilarMarkerClickListener(private val callback: SimilarMapReadyCallback) :
    GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        // Raised before the carousel page is changed, so the flag is already set while the page
        // switch is handled.
        callback.fragment.similarIsSelectedByMarker = true
        var index: Int? = null
        // Markers are matched to their data by latitude
        val selectedMarker = callback.fragment.similarmapLatLngtList?.find {
            it.latitude == marker.position.latitude
        }
        // Null when the list is null and -1 when no entry matched; either case skips every update
        // below.
        index = callback.fragment.similarmapLatLngtList?.indexOf(selectedMarker)

        if (index != null && index != -1) {

            callback.fragment.similarmapLatLngtList?.get(index)?.isMarkerClicked = true
            callback.fragment.requireView().findViewById<ViewPager>(R.id.similar_vp_carouesl_map).currentItem = index
            callback.fragment.similarDrawMarkerGoogleMap(false)
            callback.fragment.similarmapLatLngtList?.get(index)?.latitude?.let { latitude ->
                callback.fragment.similarmapLatLngtList?.get(index)?.longitude?.let { logitude ->
                    callback.fragment.similarAnimateCameraToMap(latitude, logitude)
                }
            }
        }
        // Returning true consumes the tap, so the map does not run its default camera move or show
        // an info window.
        return true
    }
}
