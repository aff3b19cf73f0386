package com.belsalio.app.presentation.detail.eventDetail

import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.presentation.detail.dinningDetail.adapter.EventTypeAdapter
import com.norrito.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class EventDetailAbout : BaseFragment(), OnMapReadyCallback {

private var googleMap: GoogleMap? = null

private var mBaiduMap: BaiduMap? = null

private lateinit var pageField: PageFieldsData

/**
 * Holds the countdown so the runnable can repost itself.
 */
private var runnables: Runnable? = null

/**
 * Starts as an empty list, so the event type list is shown and bound even when no taxonomy key is
 * present.
 */
private var _eventTypeList: List<ContentType>? = ArrayList()

/**
 * Built with no Looper argument, so it posts to the Looper of the thread that constructs the
 * fragment. The countdown runs on that thread.
 */
private val handlers = Handler()

private var EVENT_DATE_TIME: String = ""

private fun animateSelectedMarkerBaidu(marker: Marker) {

    val latitude: Double = marker.getPosition()!!.latitude
    val longitude: Double = marker.getPosition()!!.longitude
    val location: com.baidu.mapapi.model.LatLng =
        com.baidu.mapapi.model.LatLng(latitude, longitude)
    val mSlsState: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(location)
     mBaiduMap?.animateMapStatus(
        mSlsState
    )
    // Each call replaces the earlier listener. The popup is shown only once the map status change
    // finishes, after the moving flag is cleared.
    mBaiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
        override fun onMapStatusChange(p0: MapStatus?) {
        }

        override fun onMapStatusChangeStart(p0: MapStatus?) {
        }

        override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
        }

        override fun onMapStatusChangeFinish(p0: MapStatus?) {
            MarkerInfoBaiduMapPopUp.setCameraMoving(isCameraMoving = false)

            // The current location marker gets no info popup.
            if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                val popup: MarkerInfoBaiduMapPopUp =
                    MarkerInfoBaiduMapPopUp.create(activity!!, marker)
                popup.show(
                    mBaiduMap!!,
                    requireView().findViewById<MapView>(R.id.baidu_map_view)
                )
            }
        }
    })
}

/**
 * to animate the marker when clicked on
 */
private fun animateSelectedMarker(marker: com.google.android.gms.maps.model.Marker) {

    // Re-centres on the marker and keeps the current zoom.
    googleMap?.animateCamera(
        CameraUpdateFactory.newLatLng(
            com.google.android.gms.maps.model.LatLng(
                marker.position.latitude,
                marker.position.longitude
            )
        ), object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                // no implementation
            }

            override fun onCancel() {
                // no implementation
            }
        }
    )
}

/**
 * animating the camera to location
 */

private fun animateCameraToMap(latitude: Double, longitude: Double) {
    val position: CameraPosition? = CameraPosition.Builder()
        .target(com.google.android.gms.maps.model.LatLng(latitude, longitude))
        .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM).bearing(90.0f).tilt(30f).build()
    try {
        // In China the Baidu map is only re-centred. Zoom, bearing and tilt are applied only on
        // the Google map. A fragment whose activity is not a BaseActivity throws here, and the
        // error is caught and logged.
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {

            val location: com.baidu.mapapi.model.LatLng =
                com.baidu.mapapi.model.LatLng(latitude, longitude)
            val mSlsState: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(location)
            mBaiduMap?.animateMapStatus(
                mSlsState
            )

        } else {
            position?.let {
                CameraUpdateFactory.newCameraPosition(it)?.let { update ->
                    googleMap?.animateCamera(update)
                }
            }
        }
    } catch (e: Exception) {
        VADLog.error(e)
    }
}


/**
 * To show Event type if available
 * */
private fun showEventTypeList() {
    if (pageField.contentType?.fields?.taxonomyKey?.value != null && pageField.contentType?.fields?.taxonomyKey?.value != null)
    {
     _eventTypeList =
         AppUtil.eventTag(
             requireContext(),
             pageField.contentType?.fields?.taxonomyKey?.value.toString(),
             pageField
         )}
    // It is null only when AppUtil.eventTag returned null.
    if (_eventTypeList != null) {

        requireView().findViewById<RecyclerView>(R.id.rv_event_type).visibility = View.VISIBLE

        val layoutManager = FlexboxLayoutManager(requireContext())
        // Tags flow left to right and wrap onto new lines.
        layoutManager.flexDirection = FlexDirection.ROW // Main axis flow direction
        layoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().findViewById<RecyclerView>(R.id.rv_event_type).layoutManager = layoutManager

        // Set the adapter
        requireView().findViewById<RecyclerView>(R.id.rv_event_type).adapter =
            EventTypeAdapter(_eventTypeList!!)
    }
}

/**
 * to configure the count down function
 */
private fun countDownStart() {

    val dateFormat = SimpleDateFormat(AppConstants.DETAIL_SERVER_DATE_FORMAT, Locale.ENGLISH)
    val eventDate =
        try {
            // The zone suffix is appended before parsing, so the stored date text carries no zone
            // of its own. Text that cannot be parsed gives null, and then no countdown is started.
            dateFormat.parse(EVENT_DATE_TIME + AppConstants.KEY_DUBAI_TIME)
        } catch (e: Exception) {
            null
        }

    if (eventDate != null) {

        runnables = object : Runnable {
            override fun run() {
                try {
                    // Reposting comes first, so a failure later in this tick is caught and logged
                    // and the next tick still runs one second later. After the event date it keeps
                    // ticking but skips the update.
                    handlers.postDelayed(runnables!!, 1000)
                    val currentDate = Date()

                    // Comparing dates
                    val different = eventDate.time - currentDate.time

                    if (currentDate.after(eventDate).not()) {
                        requireView().findViewById<View>(R.id.lay_count_down).visibility =
                            View.VISIBLE

                        // Calculating the different time frames
                        val days = different / 86400000
                        val hours = different / 3600000 % 24
                        val minutes = different / 60000 % 60
                        val seconds = different / 1000 % 60

                        requireView().findViewById<TextView>(R.id.tv_days)?.text =
                            days.toString()
                        requireView().findViewById<TextView>(R.id.tv_hour).text =
                            hours.toString()
                        requireView().findViewById<TextView>(R.id.tv_minute).text =
                            minutes.toString()
                        requireView().findViewById<TextView>(R.id.tv_second).text =
                            seconds.toString()

                        // A missing config value makes !! throw. The catch below logs it, and the
                        // next tick tries again.
                        requireView().findViewById<TextView>(R.id.tv_second_title).text =
                            AppConfigManager.instance.getConfigValue(
                                requireContext(),
                                ConfigConstants.SECONDS_TITLE
                            )!!.uppercase(Locale.getDefault())
                        requireView().findViewById<TextView>(R.id.tv_minute_title).text =
                            AppConfigManager.instance.getConfigValue(
                                requireContext(),
                                ConfigConstants.MINS_TITLE
                            )!!.uppercase(Locale.getDefault())
                        requireView().findViewById<TextView>(R.id.tv_hour_title).text =
                            AppConfigManager.instance.getConfigValue(
                                requireContext(),
                                ConfigConstants.HOURS_TITLE
                            )!!.uppercase(Locale.getDefault())
                        requireView().findViewById<TextView>(R.id.tv_days_title).text =
                            AppConfigManager.instance.getConfigValue(
                                requireContext(),
                                ConfigConstants.DAYS_TITLE
                            )!!.uppercase(Locale.getDefault())

                    }
                } catch (parseException: ParseException) {
                    VADLog.error(parseException)
                } catch (parseException: Exception) {
                    VADLog.error(parseException)
                }
            }
        }
        // A delay of 0 runs the first tick on the next pass of the looper, so the numbers appear
        // without waiting a second.
        handlers.postDelayed(runnables!!, 0)
    }
}

}
