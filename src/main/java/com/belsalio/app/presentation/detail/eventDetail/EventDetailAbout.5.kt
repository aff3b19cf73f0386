package com.belsalio.app.presentation.detail.eventDetail

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.map.ScrollableMapView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.norrito.android.R

/**
 * Shows the event location on a Baidu map when the user's region is China, and on a Google map
 * otherwise.
 */
class EventDetailAbout : BaseFragment(), OnMapReadyCallback {
    private var googleMap: GoogleMap? = null
    private var marker: com.google.android.gms.maps.model.Marker? = null
    private var baiduMapView: MapView? = null
    private var mBaiduMap: BaiduMap? = null
    private var baiduMarker: Marker? = null
    private var mapLatLngtList : MutableList<SimilarSearchMapData>? = null
    private var isFirstVisit: Boolean = true
    private val handlers = Handler()
    private var runnables: Runnable? = null
    private var isCardOne: Boolean = false
    private var isSelectedByMarker: Boolean = false

    /**
     * With isDrawFirstTime true, every item gets a purple pin and only the first item moves the
     * camera. With false, the item flagged as clicked gets the purple pin and the camera, and all
     * others get grey pins.
     */
    private fun drawMarkersBaiduMap(isDrawFirstTime: Boolean) {
        var boundsBuilder = ArrayList<Marker>()
        mapLatLngtList?.forEach {

            if (isDrawFirstTime) {
                // isCardOne is never reset here, so once one first-time draw has centred the
                // camera, later first-time draws add pins without moving it.
                if (mapLatLngtList?.isEmpty() == false && !isCardOne) {
                    isCardOne = true
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions()
                            .position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_selected_pin_purple))) as Marker
                    animateCameraToMap(it.latitude!!, it.longitude!!)
                } else {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions()
                            .position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_selected_pin_purple))) as Marker
                }
            } else {
                if (it.isMarkerClicked == true) {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions()
                            .position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_selected_pin_purple))) as Marker
                    animateCameraToMap(it.latitude!!, it.longitude!!)
                    isSelectedByMarker = false
                } else {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions()
                            .position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_selected_pin_grey))) as Marker
                }
                // Clears the click flag once it has been drawn, so the next redraw needs a fresh
                // click to select a pin. indexOf finds the first item equal to this one.
                mapLatLngtList?.indexOf(it)?.let { index ->
                    mapLatLngtList?.get(index)?.isMarkerClicked = false
                }
            }

            baiduMarker?.let { marker ->
                boundsBuilder.add(marker)
            }
        }
        // A fix counts only when GPS is on, a location exists and its latitude is non-zero. A
        // latitude of 0.0 is treated as no fix.
        if (LocationUtils.isLocationGPSEnabled(requireActivity() as BaseActivity) && LocationUtils.currentLocation != null
            && LocationUtils.currentLocation!!.latitude != 0.0) {
            marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(LocationUtils.currentLocation!!.latitude,
                        LocationUtils.currentLocation!!.longitude))
                    .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_current_location_baidu)))

            baiduMarker?.let { marker ->
                boundsBuilder.add(marker)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The Baidu view gets lifecycle calls only when it was bound. Otherwise they go to the
        // Google map view, which also needs them forwarded.
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity) && baiduMapView != null) {
            baiduMapView?.onResume()
        } else {
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity) && baiduMapView != null) {
            baiduMapView?.onPause()
        } else {
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.onPause()
        }
    }

    private fun bindMapToUI() {
        baiduMapView = view?.findViewById(R.id.map)

        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.visibility = View.VISIBLE
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.visibility = View.GONE
            mBaiduMap = baiduMapView?.map
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            // The my-location layer uses the same fix rule as the markers.
            mBaiduMap?.isMyLocationEnabled =  LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null
                    && LocationUtils.currentLocation!!.latitude != 0.0
            mBaiduMap?.uiSettings?.isCompassEnabled = false
            // Panning is off so that one-finger drags scroll the page. Zoom and rotate still work
            // with two fingers.
            mBaiduMap?.uiSettings?.setScrollGesturesEnabled(false)
            mBaiduMap?.uiSettings?.isZoomGesturesEnabled = true
            mBaiduMap?.uiSettings?.isRotateGesturesEnabled = true
            mBaiduMap?.setOnMapTouchListener(object : BaiduMap.OnMapTouchListener {
                override fun onTouch(event: MotionEvent) {
                    // If user is doing panning, zooming, rotation, and if two or more
                    // fingers doing operation, disallowInterceptTouchEvent
                    // so that scrollview will not receives this event
                    if (event.pointerCount >= 2)
                        view?.findViewById<NestedScrollView>(R.id.scrollview)?.requestDisallowInterceptTouchEvent(true)
                }
            })
            // The click listener, the first draw and the initial camera move run only while
            // isFirstVisit is true.
            if (isFirstVisit) {
                mBaiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker?): Boolean {
                        // Items are matched by latitude only, so every item sharing the clicked
                        // latitude becomes selected.
                        mapLatLngtList?.forEach { item ->
                            item.isMarkerClicked = item?.latitude == marker?.position?.latitude
                        }
                        drawMarkersBaiduMap(false)
                        animateSelectedMarkerBaidu(marker!!)
                        return false
                    }
                })

                if (mapLatLngtList?.isEmpty() == false && mapLatLngtList!!.size > 0) {
                    drawMarkersBaiduMap(true)
                }
                // This runs after the first draw, so a valid fix overrides the camera move to the
                // first item.
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null
                    && LocationUtils.currentLocation!!.latitude != 0.0) {
                    animateCameraToMap(LocationUtils.currentLocation!!.latitude,
                        LocationUtils.currentLocation!!.longitude)
                } else {
                    // If a default coordinate is missing or is not a number, it falls back to 0.0.
                    animateCameraToMap(try{AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()}catch (ex: Exception){0.0},
                        try{AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()}catch (ex: Exception){0.0})
                }
            }
        } else {
            baiduMapView?.visibility = View.GONE
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.visibility = View.VISIBLE
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                googleMap?.isMyLocationEnabled = false
            }
            // The map is requested only once. onMapReady on this fragment receives it.
            if (googleMap == null) {
                val mapFragment = view?.findViewById<ScrollableMapView>(R.id.map_view)
                mapFragment?.getMapAsync(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity) && baiduMapView != null) {
            baiduMapView?.onDestroy()
        } else {
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.onDestroy()
        }
        // Stops any pending runnable so it cannot run after the fragment is destroyed.
        handlers.removeCallbacks(runnables!!)
    }
}
