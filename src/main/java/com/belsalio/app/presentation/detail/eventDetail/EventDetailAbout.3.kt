package com.belsalio.app.presentation.detail.eventDetail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Ticket
import com.norrito.android.R
import java.io.Serializable

class EventDetailAbout : BaseFragment(), OnMapReadyCallback {

    private var moreInfoUrl: String? = ""
    private var ticketWebUrl: String? = ""

    private var googleMap: GoogleMap? = null

    private var mapLatLngtList: MutableList<SimilarSearchMapData>? = null
    private var marker: Marker? = null
    private var isSelectedByMarker: Boolean = false
    private var isCardOne: Boolean = false
    private var mBuyTicketList: MutableList<Ticket> = mutableListOf()
    private var itemName: String? = null

    private fun openRespectiveView(respectedView: Int?) {

        when {
            // Only 1 opens the ticket list and only 2 with a non-null ticketWebUrl opens the web
            // page. Anything else, including null or 2 with a null URL, goes to more info, which
            // does nothing when moreInfoUrl is null or empty.
            respectedView == 1 -> {
                //View Ticket
                HandleAnalyticsEvent.sendViewTicketsButtonEvent(
                    EventConstants.SCREEN_EVENT_DETAIL,
                    itemName!!
                )
                val fragment = BuyTicketActivity()
                val bundle = Bundle()
                // The cast only succeeds while mBuyTicketList holds a Serializable list
                // implementation such as the ArrayList from mutableListOf.
                bundle.putSerializable(
                    AppConstants.BUY_TICKET_LIST,
                    mBuyTicketList as Serializable
                )
                fragment.arguments = bundle
                UINavigationUtil.addFragment(
                    requireActivity(),
                    fragment,
                    R.id.container_layout,
                    fragment::class.java.simpleName
                )
            }
            // An empty ticketWebUrl still passes this check and opens the web view.
            respectedView == 2 && ticketWebUrl != null -> {
                //open Web url BUY TICKETS
                HandleAnalyticsEvent.sendBuyTicketsButtonEvent(
                    EventConstants.SCREEN_EVENT_DETAIL,
                    itemName!!
                )
                val fragment = WebViewForEvent()
                val bundle = Bundle()
                bundle.putString(AppConstants.WEB_URL, ticketWebUrl)
                bundle.putString(
                    AppConstants.PAGE_TITLE,
                    AppConfigManager.getInstance()
                        .getConfigValue(requireContext(), ConfigConstants.BUY_TICKET_BUTTON_Title)
                )
                fragment.arguments = bundle
                UINavigationUtil.addFragment(
                    mContext as FragmentActivity,
                    fragment,
                    R.id.container_layout,
                    fragment::class.java.simpleName
                )
            }
            else -> {
                if (moreInfoUrl?.isNotEmpty() == true) {
                    HandleAnalyticsEvent.sendMoreinfoButtonEvent(
                        EventConstants.SCREEN_EVENT_DETAIL,
                        itemName!!
                    )
                    val fragment = WebViewForEvent()
                    val bundle = Bundle()
                    bundle.putString(AppConstants.WEB_URL, moreInfoUrl)
                    bundle.putString(
                        AppConstants.PAGE_TITLE,
                        AppConfigManager.getInstance()
                            .getConfigValue(
                                requireContext(),
                                ConfigConstants.MORE_INFO_BUTTON_Title
                            )
                    )
                    fragment.arguments = bundle
                    UINavigationUtil.addFragment(
                        mContext as FragmentActivity,
                        fragment,
                        R.id.container_layout,
                        fragment::class.java.simpleName
                    )
                }
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        // Cleared so the first drawn entry is picked again each time the map becomes ready.
        isCardOne = false
        this.googleMap = googleMap
        googleMap?.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                mapLatLngtList?.forEach {
                    // Every entry whose latitude equals the tapped marker's latitude is flagged,
                    // so entries sharing a latitude are all drawn as selected.
                    it.isMarkerClicked = (it?.latitude == marker.position?.latitude)
                }
                drawMarkersGoogleMap(false)
                animateSelectedMarker(marker)
                // Returning true consumes the tap, so the map's default info-window and camera
                // move do not run; the camera is moved by the redraw instead.
                return true
            }
        })

        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.uiSettings?.isCompassEnabled = false
        // Padding is in pixels and keeps markers and camera targets 150 px clear of each edge.
        googleMap?.setPadding(150, 150, 150, 150)
        // A null list also fails this check and falls back to the configured default coordinates.
        if (mapLatLngtList?.isEmpty() == false) {
            drawMarkersGoogleMap(true)
        } else {
            // Missing or invalid config values leave the coordinate at 0.0
            var latitude = 0.0
            var longitude = 0.0
            // Each coordinate is parsed on its own, so a bad latitude value does not discard a
            // valid longitude.
            try {
                latitude = AppConfigManager.getInstance().getConfigValue(requireContext(),ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
            } catch (e: Exception) {
            }
            try {
                longitude = AppConfigManager.getInstance().getConfigValue(requireContext(),ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
            } catch (e: Exception) {
            }
            animateCameraToMap(latitude, longitude)
        }
    }

    private fun drawMarkersGoogleMap(isDrawFirstTime: Boolean) {
        val markersList = arrayListOf<Marker?>()
        mapLatLngtList?.forEach {
            if (isDrawFirstTime) {
                // isCardOne lets only the first entry get the selected icon and the camera move on
                // the first draw; onMapReady resets it to false.
                if (mapLatLngtList.isNullOrEmpty().not() && isCardOne.not()) {
                    isCardOne = true
                    // The !! on latitude and longitude throws for any entry missing either
                    // coordinate.
                    marker = googleMap?.addMarker(
                        MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it?.location).icon(getBitmapDescriptorFromRes(
                            requireContext(),
                            R.drawable.ic_selected_purple
                        ))
                    )
                    animateCameraToMap(it.latitude!!, it.longitude!!)


                } else {
                    marker = googleMap?.addMarker(
                        MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it?.location).icon(getBitmapDescriptorFromRes(
                            requireContext(),
                            R.drawable.ic_unselceted_pin
                        ))
                    )
                }
            } else {
                if (it?.isMarkerClicked == true) {
                    marker = googleMap?.addMarker(
                        MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it?.location).icon(getBitmapDescriptorFromRes(
                            requireContext(),
                            R.drawable.ic_selected_purple
                        ))
                    )
                    animateCameraToMap(it?.latitude!!, it.longitude!!)
                    isSelectedByMarker = false
                } else {
                    marker = googleMap?.addMarker(
                        MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it?.location).icon(getBitmapDescriptorFromRes(
                            requireContext(),
                            R.drawable.ic_unselceted_pin
                        ))
                    )
                }
                // Flags are cleared once drawn, so only the next tap decides which entry is
                // selected.
                val index: Int? = mapLatLngtList?.indexOf(it)
                if (index != null) {
                    mapLatLngtList?.get(index)?.isMarkerClicked = false
                }
            }

            marker?.let { marker -> markersList.add(marker) }
        }

        //Draw current location marker
        if (LocationUtils.isLocationGPSEnabled(requireActivity() as BaseActivity)
            && LocationUtils.currentLocation != null) {

            // A location with latitude exactly 0.0 is treated as unset and no current-location
            // marker is drawn.
            if (LocationUtils.currentLocation?.latitude != 0.0) {
                marker =
                    googleMap?.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                LocationUtils.currentLocation!!.latitude,
                                LocationUtils.currentLocation!!.longitude
                            )
                        ).icon(getBitmapDescriptorFromRes(
                            requireContext(),
                            R.drawable.ic_current_location
                        ))
                    )
                marker?.let { marker -> markersList.add(marker) }
            }
        }

    }

    /**
     * Renders the drawable resource into an ARGB_8888 bitmap at its intrinsic size, because
     * BitmapDescriptorFactory.fromBitmap only accepts a bitmap.
     */
    private fun getBitmapDescriptorFromRes(context: Context,mapMarker:Int):BitmapDescriptor{
        var drawable: Drawable? = ContextCompat.getDrawable(context,mapMarker)
        // Without bounds the drawable draws nothing onto the canvas. A drawable with no intrinsic
        // size reports -1, and createBitmap then throws.
        drawable!!.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)
        val bm = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bm)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bm)
    }



}
