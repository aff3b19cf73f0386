package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import androidx.core.widget.NestedScrollView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.google.android.gms.maps.GoogleMap
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp
import com.belsalio.app.corePlatform.customViews.map.ScrollableMapView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.presentation.common.activities.TripAdviserFragment
import com.norrito.android.R

class DinningDetailFragment : TripAdviserFragment() {

    var googleMap: GoogleMap? = null
    private var marker: com.google.android.gms.maps.model.Marker? = null

    // Google Map similar
    var similarGoogleMap: GoogleMap? = null

    // baidu map
    private var baiduMapView: MapView? = null
    private var similarBaiduMapView: MapView? = null
    private var mBaiduMap: BaiduMap? = null
    private var mSimilarBaiduMap: BaiduMap? = null

    var mapLatLngtList: List<SimilarSearchMapData>? = null
    var similarmapLatLngtList: List<SimilarSearchMapData>? = null
    var data: PageFieldsData? = null
    var isSimilarMapCalled = false
    private var isFirstVisit = true
    private var isSimilarFirstVisit = true

    fun bindMapToUI() {
        // Both pop-up helpers are reset before any map is bound, whichever provider the region
        // selects.
        MarkerInfoGoogleMapPopUp.reset()
        MarkerInfoBaiduMapPopUp.reset()
        // The user's region decides which provider is shown; the other provider's views are
        // hidden, not removed.
        if(LocationUtils.isUserRegionInChina(activity as BaseActivity)){
            baiduMapView= view?.findViewById(R.id.baidu_map_view)
            similarBaiduMapView= view?.findViewById(R.id.similar_baidu_map_view)

            baiduMapView?.visibility=View.VISIBLE
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.visibility=View.GONE
            similarBaiduMapView?.visibility= View.VISIBLE
            requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.visibility= View.GONE

            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                mBaiduMap?.isMyLocationEnabled =   false
                mSimilarBaiduMap?.isMyLocationEnabled =   false
            }

            //Initalised the Baidu map
            mBaiduMap = baiduMapView?.map
            mSimilarBaiduMap=similarBaiduMapView?.map

            baiduMapView?.showZoomControls(false)
            similarBaiduMapView?.showZoomControls(false)

            // Similar
            //Initalised the Baidu map
            mSimilarBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            mSimilarBaiduMap?.isMyLocationEnabled = LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude != 0.0

            // Remove Compass UI
            mSimilarBaiduMap?.uiSettings?.isCompassEnabled=false
            mSimilarBaiduMap?.setOnMapTouchListener {

                // Only gestures with two or more fingers stop the scroll container from
                // intercepting, so a pinch zooms the map while a one-finger drag still scrolls the
                // page.
                if(it.getPointerCount() >= 2){
                    requireView().findViewById<NestedScrollView>(R.id.scrolls).requestDisallowInterceptTouchEvent(true);
                }
            }


            // For restaurant detail
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            mBaiduMap?.isMyLocationEnabled =  LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude !=0.0

            baiduMapView?.showZoomControls(false)

            // Remove Compass UI
            mBaiduMap?.uiSettings?.isCompassEnabled=false
            mBaiduMap?.setOnMapTouchListener {

                // Only gestures with two or more fingers stop the scroll container from
                // intercepting, so a pinch zooms the map while a one-finger drag still scrolls the
                // page.
                if(it.getPointerCount() >= 2){
                    requireView().findViewById<NestedScrollView>(R.id.scrolls).requestDisallowInterceptTouchEvent(true);
                }
            }

            // Marker listeners and the initial camera position are applied only while isFirstVisit
            // is true.
            if(isFirstVisit){
                mBaiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker?): Boolean {
                        for (data in mapLatLngtList.orEmpty()) {
                            // Markers are matched on latitude alone, so every entry sharing the
                            // tapped latitude is flagged as clicked and all others are cleared.
                            data?.markerClicked =
                                data?.latitude == marker?.position?.latitude
                        }
                        // Returning false after the redraw leaves the map's own marker click
                        // handling in place.
                        drawMarkersBaiduMap(false)
                        return false
                    }
                })

                // Markers are drawn only when the list has at least one entry.
                if (mapLatLngtList != null && !mapLatLngtList!!.isEmpty() && mapLatLngtList!!.size > 0) {
                    drawMarkersBaiduMap(true)
                }

                // A latitude of exactly 0.0 is treated as no location fix, and the camera falls
                // back to the configured default.
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && (LocationUtils.currentLocation?.latitude != 0.0)
                ) {
                    animateCamera(LocationUtils.currentLocation!!.latitude, LocationUtils.currentLocation!!.longitude)
                } else {
                    // Each coordinate is parsed on its own, so a missing or non-numeric config
                    // value leaves just that coordinate at 0.0.
                    var latitude=0.0
                    var longitude=0.0

                    try {
                        latitude=  AppConfigManager.getInstance().getConfigValue(this.requireContext(),ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
                    }
                    catch (e:Exception){}

                    try {
                        longitude= AppConfigManager.getInstance().getConfigValue(this.requireContext(),ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
                    }
                    catch (e:Exception){}
                    animateCamera(latitude, longitude)
                }
            }
            if(isSimilarFirstVisit){
                mSimilarBaiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker?): Boolean {
                        for (data in similarmapLatLngtList.orEmpty()) {
                            // Markers are matched on latitude alone, so every entry sharing the
                            // tapped latitude is flagged as clicked and all others are cleared.
                            data?.markerClicked =
                                data?.latitude == marker?.position?.latitude
                        }
                        similardrawMarkersBaiduMap(false)
                        return false
                    }
                })

                if (similarmapLatLngtList != null && !similarmapLatLngtList!!.isEmpty() && similarmapLatLngtList!!.size > 0) {
                    similardrawMarkersBaiduMap(true)
                }

                // A latitude of exactly 0.0 is treated as no location fix, and the camera falls
                // back to the configured default.
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && (LocationUtils.currentLocation?.latitude != 0.0)
                ) {
                    similarAnimateCamera(LocationUtils.currentLocation!!.latitude, LocationUtils.currentLocation!!.longitude)
                } else {
                    var latitude=0.0
                    var longitude=0.0

                    try {
                        latitude=  AppConfigManager.getInstance().getConfigValue(this.requireContext(),ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
                    }
                    catch (e:Exception){}

                    try {
                        longitude= AppConfigManager.getInstance().getConfigValue(this.requireContext(),ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
                    }
                    catch (e:Exception){}
                    similarAnimateCamera(latitude, longitude)
                }
            }
        }else{
            // baiduMapView is null unless an earlier call took the Baidu branch, so this line then
            // does nothing.
            baiduMapView?.visibility=View.GONE
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.visibility=View.VISIBLE
            // The similar Google map is shown and set up only after isSimilarMapCalled has been
            // set.
            if (isSimilarMapCalled) {
                similarBaiduMapView?.visibility=View.GONE
                requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.visibility=View.VISIBLE
                if (this.similarGoogleMap != null) {
                    if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                        similarGoogleMap?.isMyLocationEnabled = false
                    }
                } else {
                    // When no map has been stored yet, one is requested asynchronously and set up
                    // in the ready callback.
                    requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.getMapAsync(similarOnMapReadyCallback())
                }
            }
            if(googleMap!= null){
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                    googleMap?.isMyLocationEnabled = false
                }
            }else{
                // When no map has been stored yet, one is requested asynchronously and set up in
                // the ready callback.
                requireView().findViewById<ScrollableMapView>(R.id.map_view)?.getMapAsync(genericOnMapReadyCallback())
            }
        }
    }
}
