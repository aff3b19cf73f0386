/*
 * Keeps a single shared info popup for a Baidu map marker, holding the current PopupWindow and
 * marker as singleton state. Callers run create to build the popup from the marker's title and its
 * serialized SmartListItems extra, then show to place it at the marker's screen point. Both hide
 * and reset dismiss it, and reset also drops the window. While isCameraMoving or isNavigateClick
 * is true, show does nothing, and an outside touch doesn't hide the popup while the camera moves.
 */
package com.belsalio.app.corePlatform.customViews.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.norrito.android.R

object MarkerInfoBaiduMapPopUp{

    private var mPopupWindow: PopupWindow? = null
    private var mMarker: Marker? = null
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    var isCameraMoving: Boolean = false
    var isNavigateClick: Boolean = false


    /**
     * Dismisses any earlier popup, so only the newest one is kept, and returns the singleton so
     * show can be chained. The activity must be a BaseActivity, because it is cast to one for the
     * GPS check.
     */
    fun create(activity: Activity, marker: Marker, listener: PopupClickListener? = null): MarkerInfoBaiduMapPopUp {

        if (mPopupWindow != null)
            mPopupWindow?.dismiss()

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_info_window, null)

        val popupWindow = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT)

        val windowManager = activity.windowManager

        val display = windowManager.defaultDisplay

        val size = Point()

        display.getSize(size)

        // The measured size is stored in mWidth and mHeight.
        view.measure(size.x, size.y)

        mWidth = view.measuredWidth

        mHeight = view.measuredHeight

        mMarker = marker

        mPopupWindow = popupWindow
        // Needed so the touch interceptor below receives ACTION_OUTSIDE events.
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    if (!isCameraMoving)
                        hide()
                }
                // Returning false lets the popup handle every touch as usual, so the interceptor
                // only watches.
                return false
            }
        })

        var markerItem: SmartListItems? = null

        val extraInfo: Bundle? = marker.extraInfo
        // The popup body reports the item on click only when the marker carries one. Otherwise the
        // view gets no click listener.
        if (extraInfo != null) {
            markerItem = extraInfo.getSerializable(AppConstants.MARKER_ITEM) as SmartListItems?
            if (markerItem != null) {
                view.setOnClickListener { listener?.onPopUpClick(markerItem) }
            }
        }
        val position = marker.position
        val tvDistance = view.findViewById<TextView>(R.id.tv_distance)
        val tvTitle: TextView = view.findViewById<TextView>(R.id.tv_title_distance)
        val navigate: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.img_navigation)
        var distance: String? = null
        val title: String? = marker.title

        if (title != null && title.isNotEmpty())
            tvTitle.text = title

        // Distance is shown only when GPS is on, a current location exists, and neither latitude
        // is 0.0, which counts as no position. Otherwise tv_distance keeps its layout visibility.
        if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
            if ((LocationUtils.currentLocation?.getLatitude() != 0.0) && position.latitude != 0.0) {
                val locationUtils = LocationUtils
                val currentDistance = locationUtils.calculateDistance(activity, position.latitude, position.longitude)
                if (currentDistance != null) {
                    distance = currentDistance
                }
            }
        }
        if (distance != null) {
            tvDistance.visibility = View.VISIBLE
            tvDistance.setText(distance)
        }

        navigate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // isNavigateClick is true only while this handler runs, so a show call made in
                // that window skips display.
                isNavigateClick = true
                if (position.latitude != 0.0) {
                    AppUtil.openGoogleMap(
                        activity,
                        LocationUtils.currentLocation?.getLatitude().toString(),
                        LocationUtils.currentLocation?.getLongitude().toString(),
                        position.latitude.toString(),
                        position.longitude.toString()
                    )
                    MarkerInfoBaiduMapPopUp.hide()
                }
                isNavigateClick = false
            }
        })

        return this
    }

    fun show(mMap: BaiduMap, view: View) {
        // Dismissing first lets the popup be placed again at the marker's current screen point.
        if (mPopupWindow != null && mPopupWindow!!.isShowing) {
            mPopupWindow!!.dismiss()
        }

        if (mMarker != null && mPopupWindow != null) {
            val projection = mMap.projection
            // Converts the marker's map position to screen pixels, which are used as the x and y
            // offsets with TOP gravity.
            val screenLoc: Point = projection.toScreenLocation(mMarker?.position)

            if (!isCameraMoving) {
                if (!isNavigateClick)
                    mPopupWindow!!.showAtLocation(view, Gravity.TOP, screenLoc.x, screenLoc.y)
            }
        }
    }

    fun hide() {
        if (mPopupWindow != null)
            mPopupWindow?.dismiss()
    }

    /**
     * Unlike hide, this clears the window, so show does nothing until create runs again. It also
     * resets the camera flag.
     */
    fun reset() {
        if (mPopupWindow != null) {
            mPopupWindow!!.dismiss()
            mPopupWindow = null
        }
        isCameraMoving = false
    }
}
