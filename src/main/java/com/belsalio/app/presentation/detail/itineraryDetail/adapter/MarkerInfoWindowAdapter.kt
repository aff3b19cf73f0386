package com.belsalio.app.presentation.detail.itineraryDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.norrito.android.R

/**
 * Builds only the info window contents. getInfoWindow returns null, so the map keeps its default
 * frame around this view. The map draws the window as an image, so a tap reaches only the map's
 * info window click listener: set this adapter as that listener too.
 */
class MarkerInfoWindowAdapter(var context: Context) : GoogleMap.InfoWindowAdapter,
    GoogleMap.OnInfoWindowClickListener {

    override fun getInfoContents(arg0: Marker): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_info_window, null)
        val position = arg0.position
        var distance: String? = null
        val tv_distance = view.findViewById<TextView>(R.id.tv_distance)
        val tv_title_distance = view.findViewById<TextView>(R.id.tv_title_distance)
        if (arg0.title != null) {
            if (!arg0.title.isNullOrEmpty())
                tv_title_distance.text = arg0.title
        }

        // Distance needs GPS on, a current latitude other than 0.0, and a marker latitude other
        // than 0.0. Otherwise tv_distance keeps its layout visibility.
        if (LocationUtils.isLocationGPSEnabled(context as BaseActivity) && LocationUtils.currentLocation != null) {
            val currentLocation = LocationUtils.currentLocation
            if (currentLocation == null || currentLocation!!.getLatitude() != 0.0) {
                if (position.latitude != 0.0)
                    distance = LocationUtils.calculateDistance(context as BaseActivity, position.latitude, position.longitude)
            }
        }
        if (distance != null) {
            tv_distance.visibility = View.VISIBLE
            tv_distance.text = distance
        }
        return view
    }

    // A tap on the window navigates to the marker. A latitude of 0.0 counts as no destination,
    // and the tap is ignored.
    override fun onInfoWindowClick(marker: Marker) {
        val position = marker.position
        if (position.latitude != 0.0) {
            val latitude = position.latitude.toString()
            val longitude = position.longitude.toString()
            AppUtil.openGoogleMap(context, LocationUtils.currentLocation?.getLatitude().toString(),
                LocationUtils.currentLocation?.getLongitude().toString(), latitude, longitude)
        }
    }

    override fun getInfoWindow(arg0: Marker): View? {
        return null
    }
}
