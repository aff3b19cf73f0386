/*
 * Shows one shared popup window over a Google Map marker, with the marker title, an optional
 * distance from the current location and a navigation button. create must run first: it dismisses
 * any earlier window, builds and wires a new one, and stores it with the marker, which show reads
 * to place the window at the marker's screen position. The public flags isCameraMoving and
 * isNavigateClick gate showing and outside-touch hiding, and reset clears the window and both
 * flags.
 */
package com.belsalio.app.corePlatform.customViews.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.norrito.android.R

/**
 * Custom pop up for google map to show description on marker click.
 */
object MarkerInfoGoogleMapPopUp {

    /**
     * Null before the first create and after reset, when show and hide do nothing.
     */
    var mPopupWindow: PopupWindow? = null

    var isCameraMoving = false
    var isNavigateClick = false

    private var mWidth = 0
    private var mHeight = 0
    private var mMarker: Marker? = null


    fun create(activity: Activity, marker: Marker, listener: PopupClickListener? = null): MarkerInfoGoogleMapPopUp {
        // Dismisses the window from a previous call before it is replaced, so no earlier popup is
        // left open.
        mPopupWindow?.dismiss()
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = inflater.inflate(R.layout.layout_info_window, null)

        val mPopupWindow = PopupWindow(
            customView, LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Measures the inflated content against the display size to record its width and height
        // before the window is shown.
        customView.measure(size.x, size.y)
        mWidth = customView.measuredWidth
        mHeight = customView.measuredHeight
        this.mMarker = marker
        this.mPopupWindow = mPopupWindow
        mPopupWindow.isOutsideTouchable = true


        //Just a way to catch the outside touch
        mPopupWindow.setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // ACTION_OUTSIDE arrives because the window is outside-touchable; returning false
                // leaves the event unconsumed, and the popup stays open while the camera is
                // moving.
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    if(!isCameraMoving) {
                        hide()
                    }
                }
                return false
            }
        })


        // Taps on the popup body reach the listener only when the marker tag is a SmartListItems;
        // otherwise the body has no click handler.
        if (marker.getTag() != null && marker.getTag() is SmartListItems) {
            customView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    listener?.onPopUpClick(marker.getTag() as SmartListItems)
                }
            })
        }


        val markerPosition = marker.position

        val tvDistance = customView.findViewById<View>(R.id.tv_distance) as TextView
        val tvTitleDistance = customView.findViewById<View>(R.id.tv_title_distance) as TextView
        val imgNavigation = customView.findViewById<View>(R.id.img_navigation) as AppCompatImageView

        var calculateDistance: String? = null
        if (marker.title != null && marker.title!!.isNotEmpty()) {
            tvTitleDistance.text = marker.title
        }

        // activity must be a BaseActivity, or this cast throws; distance is computed only with GPS
        // on, a known current location and neither latitude exactly 0.0.
        if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
            if (LocationUtils.currentLocation != null) {
                if (!(LocationUtils.currentLocation!!.latitude == 0.0 || markerPosition.latitude == 0.0)) {
                    calculateDistance = LocationUtils.calculateDistance(
                        activity, markerPosition.latitude,
                        markerPosition.longitude
                    )
                }
            }
        }

        if (calculateDistance != null) {
            tvDistance.visibility = View.VISIBLE
            tvDistance.text = calculateDistance
        }

        imgNavigation.setOnClickListener {
            // While this flag is set, show will not display the window until the next create or
            // reset clears it.
            isNavigateClick = true
            if (markerPosition.latitude != 0.0) {
                AppUtil.openGoogleMap(
                    activity,
                    LocationUtils.currentLocation?.latitude.toString(),
                    LocationUtils.currentLocation?.longitude.toString(),
                    markerPosition.latitude.toString(),
                    markerPosition.longitude.toString()
                )
            }
            hide()
        }
        // Clears any flag left by an earlier navigation tap so the newly built popup can be shown.
        isNavigateClick = false
        return this
    }

    fun show(mMap: GoogleMap, view: View) {

        if (mMarker != null && mPopupWindow != null) {
            val point = mMap.projection.visibleRegion.latLngBounds
            // The window appears only while the marker lies inside the visible map region; once it
            // leaves, the window is dismissed.
            if(point.contains(mMarker?.position)) {

                val loc = mMap.projection.toScreenLocation(this.mMarker?.position)

                if (!isCameraMoving && !isNavigateClick) {
                    mPopupWindow?.showAtLocation(view, Gravity.TOP, loc.x, loc.y)
                }
            }else {
                mPopupWindow?.dismiss()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun hide() {
        mPopupWindow?.dismiss()
    }

    @SuppressLint("RestrictedApi")
    fun reset() {
        if (mPopupWindow != null) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
        isCameraMoving = false
        isNavigateClick = false
    }
}
