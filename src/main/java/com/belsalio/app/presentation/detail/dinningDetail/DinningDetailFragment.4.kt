package com.belsalio.app.presentation.detail.dinningDetail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp
import com.belsalio.app.corePlatform.customViews.map.ScrollableMapView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.presentation.banner.view.BannerImageNVideoFragment
import com.belsalio.app.presentation.common.activities.TripAdviserFragment
import com.norrito.android.R
import java.io.Serializable

/**
 * Dining detail screen with a main map and a similar-items map. Each map is backed by Baidu when
 * the user region is China and by Google otherwise. Every camera and lifecycle call checks the
 * region again to pick the provider.
 */
class DinningDetailFragment : TripAdviserFragment() {
    private var itemName: String? = null

    // Baidu and Google map state
    private var baiduMapView: MapView? = null
    private var similarBaiduMapView: MapView? = null
    private var mBaiduMap: BaiduMap? = null
    private var mSimilarBaiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var similarGoogleMap: GoogleMap? = null

    private var mGalleryList: List<Gallery>? = null
    /**
     * Gates the pause and destroy forwarding to the similar map views. onResume does not read it.
     */
    private var isSimilarMapCalled = false
    private var type: ContentType? = null

    /**
     * Recenters the main map. On Baidu only the target point is applied; the zoom, 90 degree
     * bearing and 30 degree tilt reach the Google map only. Any exception is logged and swallowed,
     * including the failed cast when activity is null or not a BaseActivity.
     */
    private fun animateCameraToMap(lat: Double, long: Double) {
        val cameraPosition =
            CameraPosition.Builder().target(LatLng(lat, long)) // Sets the center of the map to location user
                .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM) // Sets the zoom
                .bearing(90f) // Sets the orientation of the camera to east
                .tilt(30f) // Sets the tilt of the camera to 30 degrees
                .build()
        try {
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                val point = com.baidu.mapapi.model.LatLng(lat, long)
                //  Build MapStatusUpdate object
                val update: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(point)
                //  set MapStatusUpdate object to center the location
                mBaiduMap?.animateMapStatus(update)
            } else {
                if (cameraPosition != null) {
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                    if (cameraUpdate != null) {
                        googleMap?.animateCamera(cameraUpdate)
                    }
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    /**
     * Same camera move for the similar map, but with no try/catch, so a null or non-BaseActivity
     * host throws to the caller.
     */
    private fun similarAnimateCameraToMap(lat: Double, long: Double) {
        val cameraPosition =
            CameraPosition.Builder().target(LatLng(lat, long)) // Sets the center of the map to location user
                .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM) // Sets the zoom
                .bearing(90f) // Sets the orientation of the camera to east
                .tilt(30f) // Sets the tilt of the camera to 30 degrees
                .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            val point = com.baidu.mapapi.model.LatLng(lat, long)
            //  Build MapStatusUpdate object
            val update: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(point)
            //  set MapStatusUpdate object to center the location
            mSimilarBaiduMap?.animateMapStatus(update)
        } else {
            similarGoogleMap?.animateCamera(cameraUpdate)
        }

    }

    /**
     * Does nothing when the gallery list is null or empty. type must be set by then, and the list
     * must be Serializable at runtime, or building the bundle throws.
     */
    private fun openGallery() {
        if ((mGalleryList != null) && !(mGalleryList!!.isEmpty())) {
            itemName?.let { HandleAnalyticsEvent.sendGalleryIconEvent(EventConstants.SCREEN_ITINERARY_DETAIL, it) }
            HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_DINING_GALLERY)
            val fragment = BannerImageNVideoFragment()
            val bundle = Bundle()
            bundle.putSerializable(AppConstants.GALLERY_LIST, mGalleryList as Serializable)
            bundle.putBoolean(AppConstants.EVENT_DETAIL_SCREEN, false)
            bundle.putString(AppConstants.SCREEN_NAME, AppUtil.getScreenName(type!!))
            fragment.arguments = bundle
            // Adds the gallery fragment into container_layout, tagged with its class simple name.
            UINavigationUtil.addFragment(
                requireActivity(), fragment as Fragment, R.id.container_layout, fragment.javaClass.simpleName
            )
        }
    }

    /**
     * Retry path: the try-again event is logged before the data is loaded again.
     */
    override fun callBaseApi() {
        HandleAnalyticsEvent.sendTryagainbuttonEvent(EventConstants.SCREEN_DINING_DETAIL)
        callApi()
    }

    /**
     * Both back icons are shown, and each one finishes the whole host activity.
     */
    private fun backPage() {
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back)
            .visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.backicon)
            .visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.nodata_back)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    requireActivity().finish()
                }
            })
        requireView().findViewById<AppCompatImageView>(R.id.backicon)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    requireActivity().finish()
                }
            })
    }

    /**
     * Rasterises a drawable resource at its intrinsic size for use as a Google map marker. The
     * resource must resolve, or the !! throws. Intrinsic width and height must be positive, since
     * Bitmap.createBitmap rejects zero or negative sizes, and a ColorDrawable reports -1.
     */
    private fun getBitmapDescriptorFromRes(
        context: Context,
        resId: Int
    ): BitmapDescriptor {
        val drawable: Drawable? = ContextCompat.getDrawable(context, resId)
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Public counterpart of animateCameraToMap, with the same Baidu/Google split and the same
     * error logging.
     */
    fun animateCamera(lat: Double, long: Double) {
        val cameraPosition =
            CameraPosition.Builder().target(LatLng(lat, long)) // Sets the center of the map to location user
                .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM) // Sets the zoom
                .bearing(90f) // Sets the orientation of the camera to east
                .tilt(30f) // Sets the tilt of the camera to 30 degrees
                .build()
        try {
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                val point = com.baidu.mapapi.model.LatLng(lat, long)
                //  Build MapStatusUpdate object
                val update: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(point)
                //  set MapStatusUpdate object to center the location
                mBaiduMap?.animateMapStatus(update)
            } else {
                if (cameraPosition != null) {
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                    if (cameraUpdate != null) {
                        googleMap?.animateCamera(cameraUpdate)
                    }
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    /**
     * Public counterpart of similarAnimateCameraToMap. A cast failure here is not caught either.
     */
    fun similarAnimateCamera(lat: Double, long: Double) {
        val cameraPosition =
            CameraPosition.Builder().target(LatLng(lat, long)) // Sets the center of the map to location user
                .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM) // Sets the zoom
                .bearing(90f) // Sets the orientation of the camera to east
                .tilt(30f) // Sets the tilt of the camera to 30 degrees
                .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            val point = com.baidu.mapapi.model.LatLng(lat, long)
            //  Build MapStatusUpdate object
            val update: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(point)
            //  set MapStatusUpdate object to center the location
            mSimilarBaiduMap?.animateMapStatus(update)
        } else {
            similarGoogleMap?.animateCamera(cameraUpdate)
        }
    }

    /**
     * Baidu views are held in fields, so they can still be destroyed here. The Google views are
     * found through view and are skipped when it is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            if (baiduMapView != null) {
                baiduMapView!!.onDestroy()
            }
            if (isSimilarMapCalled) {
                if (similarBaiduMapView != null) {
                    similarBaiduMapView!!.onDestroy()
                }
            }
        } else {
            // The fragment view is usually already gone by onDestroy
            if (view?.findViewById<ScrollableMapView>(R.id.map_view) != null) {
                view?.findViewById<ScrollableMapView>(R.id.map_view)?.onDestroy()
            }
            if (view?.findViewById<ScrollableMapView>(R.id.similar_map_view) != null) {
                if (isSimilarMapCalled) {
                    view?.findViewById<ScrollableMapView>(R.id.similar_map_view)?.onDestroy()
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Marker popup state is reset on every pause, for whichever provider the region selects.
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            MarkerInfoBaiduMapPopUp.reset()
        } else {
            MarkerInfoGoogleMapPopUp.reset()
        }

        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            if (baiduMapView != null) {
                baiduMapView!!.onPause()

            }
            if (isSimilarMapCalled) {
                if (similarBaiduMapView != null) {
                    similarBaiduMapView!!.onPause()

                }
            }
        } else {
            // requireView() throws if there is no view. During onPause the fragment view still
            // exists.
            if (requireView().findViewById<ScrollableMapView>(R.id.map_view) != null) {
                requireView().findViewById<ScrollableMapView>(R.id.map_view)?.onPause()

            }
            if (requireView().findViewById<ScrollableMapView>(R.id.similar_map_view) != null) {
                if (isSimilarMapCalled) {
                    requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.onPause()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            if (baiduMapView != null) {
                baiduMapView!!.onResume()
            }
            // The similar views are resumed whenever they exist, without checking
            // isSimilarMapCalled.
            if (similarBaiduMapView != null) {
                similarBaiduMapView!!.onResume()
            }
        } else {
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.onResume()
            if (requireView().findViewById<ScrollableMapView>(R.id.similar_map_view) != null) {
                requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)?.onResume()
            }

        }
    }


    /**
     * Only the ScrollableMapView instances are notified here, and the region is not checked.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        view?.findViewById<ScrollableMapView>(R.id.map_view)?.onLowMemory()
        if (view?.findViewById<ScrollableMapView>(R.id.similar_map_view) != null) {
            view?.findViewById<ScrollableMapView>(R.id.similar_map_view)?.onLowMemory()
        }
    }
}
