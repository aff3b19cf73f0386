package com.belsalio.app.presentation.detail.dinningDetail

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.presentation.common.activities.TripAdviserFragment
import com.norrito.android.R

/**
 * The main map and the similar-places map each keep their own list, first-card flag,
 * selected-by-marker flag and last added marker.
 */
class DinningDetailFragment : TripAdviserFragment() {

    var googleMap: GoogleMap? = null
    var similarGoogleMap: GoogleMap? = null
    var data: PageFieldsData? = null
    private var isCardOne: Boolean = false
    private var similarisCardOne: Boolean = false
    var isSelectedByMarker: Boolean = false
    var similarIsSelectedByMarker: Boolean = false
    private var marker: Marker? = null
    private var similarMarker: Marker? = null

    var mapLatLngtList: List<SimilarSearchMapData>? = null
    var similarmapLatLngtList: List<SimilarSearchMapData>? = null

    // Draws a pin per place on the main map (the first or the clicked one selected), plus the current location pin.
    internal fun drawMarkerGoogleMap(isDrawFirstTime: Boolean) {
        val markers = ArrayList<Marker>()
        mapLatLngtList?.let { mapList ->
            for (data in mapList) {
                if (isDrawFirstTime) {
                    // isCardOne is never reset in this method, so only the first place of the
                    // first full draw in this fragment gets the selected pin. Later first-time
                    // draws show every pin as unselected.
                    if (mapLatLngtList.isNullOrEmpty().not() && isCardOne.not()) {
                        isCardOne = true
                        // If googleMap is null no pin is added and marker becomes null, but the
                        // camera call below still runs.
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin))
                        )
                        animateCameraToMap(data.latitude!!, data.longitude!!)
                    }else {
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_unselceted_pin))
                        )
                    }
                }else {
                    // Only a place flagged by a marker click gets the selected pin and the camera
                    // move.
                    if (data.isMarkerClicked == true) {
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin))
                        )
                        animateCameraToMap(data.latitude!!, data.longitude!!)
                        // The selection came from a marker click and has now been drawn, so the
                        // flag is lowered.
                        isSelectedByMarker = false
                    } else {
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_unselceted_pin))
                        )
                    }

                    // Clearing isMarkerClicked after drawing stops the next redraw from selecting
                    // the same place again. indexOf matches by equals, so when entries are equal
                    // it clears the first of them.
                    val markerPosition: Int? = mapLatLngtList?.indexOf(data)
                    markerPosition?.let {
                        mapLatLngtList?.get(markerPosition)?.isMarkerClicked = false
                    }
                }
                marker?.let { markers.add(it) }

            }
        }


        // This throws ClassCastException if the host activity is not a BaseActivity.
        // requireActivity and requireContext throw when the fragment is detached.
        if (LocationUtils.isLocationGPSEnabled(requireActivity() as BaseActivity)) {
            if (LocationUtils.currentLocation != null) {
                // A latitude of exactly 0.0 is taken as no fix, so a real position on the equator
                // gets no current-location pin.
                if (LocationUtils.currentLocation?.latitude != 0.0) {
                    LocationUtils.currentLocation?.let {
                    // This overwrites marker, so after a draw with a location fix it refers to the
                    // current-location pin, not the last place.
                    marker =
                        googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(it.latitude, it.longitude))
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_current_location))
                        )
                    marker?.let { it1 -> markers.add(it1) }
                }
                }
            }
        }


    }

    // Same as drawMarkerGoogleMap, for the similar-places map.
    internal fun similarDrawMarkerGoogleMap(isDrawFirstTime: Boolean) {
        val markers = ArrayList<Marker>()
        similarmapLatLngtList?.let { mapList ->
            for (data in mapList) {
                if (isDrawFirstTime) {
                    // similarisCardOne works like isCardOne: it is set once and never reset here.
                    if (similarmapLatLngtList.isNullOrEmpty().not() && similarisCardOne.not()) {
                        similarisCardOne = true
                        similarMarker = similarGoogleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin))
                        )
                        similarAnimateCameraToMap(data.latitude!!, data.longitude!!)
                    }else {
                        similarMarker = similarGoogleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_unselceted_pin))
                        )
                    }
                }else {
                    if (data.isMarkerClicked == true) {
                        similarMarker = similarGoogleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin))
                        )
                        similarAnimateCameraToMap(data.latitude!!, data.longitude!!)
                        similarIsSelectedByMarker = false
                    } else {
                        similarMarker = similarGoogleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(data.latitude!!, data.longitude!!))
                                .title(data.location)
                                .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_unselceted_pin))
                        )
                    }

                    val markerPosition: Int? = similarmapLatLngtList?.indexOf(data)
                    markerPosition?.let {
                        // This clears the click flag so the similar map does not reselect the
                        // place on its next redraw.
                        similarmapLatLngtList?.get(markerPosition)?.isMarkerClicked = false
                    }
                }
                similarMarker?.let { markers.add(it) }

            }
        }


        if (LocationUtils.isLocationGPSEnabled(requireActivity() as BaseActivity)) {
            if (LocationUtils.currentLocation != null) {
                if (LocationUtils.currentLocation?.latitude != 0.0) {
                    LocationUtils.currentLocation?.let {
                        similarMarker =
                            similarGoogleMap?.addMarker(
                                MarkerOptions()
                                    .position(LatLng(it.latitude, it.longitude))
                                    .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_current_location))
                            )
                        similarMarker?.let { it1 -> markers.add(it1) }
                    }
                }
            }
        }

    }

}
