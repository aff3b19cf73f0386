/*
 * Shows a near-me screen with a map of nearby items, an editorial carousel, and a fallback panel
 * with a call-to-action button when location is off or no item has coordinates. When LocationUtils
 * reports a China region the screen uses Baidu's MapView, and otherwise a Google
 * SupportMapFragment; every lifecycle hook repeats that check to reach the matching map.
 * onActivityCreated asks NavNearMeViewModel to load the layout, then bindUIData wires the buttons
 * and LiveData observers, and the results observer keeps items with coordinates in mapLatLngtList
 * and redraws the pins. A marker tap flags the matching items, clears the map, redraws, pans to
 * the pin and shows a popup whose click opens the item. isFirstVisit is shared state that decides
 * whether the current-location marker still has to be added after a clear.
 */
package com.belsalio.app.presentation.nearMe.view.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.PopupClickListener
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.DistanceComparatorBaiduMap
import com.belsalio.app.corePlatform.globals.location.DistanceComparatorGoogleMap
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.data.repositories.NearMeRepository
import com.belsalio.app.data.repositories.NearMeSearchRepository
import com.belsalio.app.domain.factory.NearMeViewModelFactory
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.useCase.NearMeUseCase
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.view.fragments.ItemClickBaseFragment
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.presentation.nearMe.view.adapter.NearMeLandingCarouselAdapter
import com.belsalio.app.presentation.nearMe.viewModel.NavNearMeViewModel
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.norrito.android.R
import java.io.Serializable
import java.util.Collections

/**
 * Fragment displaying near me content
 */

class NavNearMeFragment : ItemClickBaseFragment(), IFavouriteClickListerener,
        OnMapReadyCallback, PopupClickListener {
    /**
     * Google map host, looked up by id only while googleMap is null; it also receives the pause,
     * resume and destroy calls.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Id of the call-to-action item from the article data. The see-and-do button compares it with
     * configured item ids to pick a broadcast. It stays null until an article with non-empty CTA
     * text arrives.
     */
    private var mCtaItemID: String? = null
    internal var googleMap: GoogleMap? = null
    /**
     * Last Google marker added by drawMarkerGoogleMap. Each add overwrites it, so it only shows
     * whether the most recent add returned a marker.
     */
    private var marker: com.google.android.gms.maps.model.Marker? = null
    /**
     * Results that have both latitude and longitude, replaced by the results observer. Click
     * handlers set isMarkerClicked on these entries in place, and both draw methods read those
     * flags to choose the pin icon.
     */
    internal var mapLatLngtList: List<SmartListItems>? = ArrayList()
    /**
     * Cleared by whichever draw method first adds the current-location marker, so that marker is
     * not added twice to the same map. It also gates the one-time Baidu listener and camera setup
     * in bindMapToUI.
     */
    internal var isFirstVisit = true
    /**
     * Looked up again on every bindMapToUI; mBaiduMap is taken from its map property partway
     * through that method.
     */
    private var baiduMapView: MapView? = null
    private var mBaiduMap: BaiduMap? = null
    /**
     * Last Baidu overlay added, cast to Marker. The Baidu draw loop reuses it the same way the
     * Google loop reuses marker.
     */
    private var baiduMarker: Marker? = null

    override fun getLayoutId(): Int = R.layout.layout_fragment_nav_near_me

    /**
     * Created lazily on first access through a factory that chains two repositories into
     * NearMeUseCase. The first access needs the fragment attached, because requireContext throws
     * otherwise.
     */
    private val mNavNearMeViewModel: NavNearMeViewModel by viewModels {
        val repository = NearMeRepository(requireContext())
        val nearMeSearchRepository = NearMeSearchRepository(requireContext())
        val useCase = NearMeUseCase(repository, nearMeSearchRepository)
        NearMeViewModelFactory(useCase)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the toolbar down by the status bar height. On Lollipop and later the height comes
        // from a stored preference, with the 24dp dimension as the default when none is saved;
        // older versions always use that dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<Toolbar>(R.id.tool_bar).setMargin(PreferencesUtil.getIntegerPreference(AppConstants.STATUS_BAR_HEIGHT, resources.getDimension(R.dimen._24dp).toInt()))
        } else {
            requireView().findViewById<Toolbar>(R.id.tool_bar).setMargin(resources.getDimension(R.dimen._24dp).toInt().toInt())
        }
    }
    /**
     * The layout request starts before the observers are attached. LiveData still hands its latest
     * value to each new observer, so data that arrives before bindUIData is not lost.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_NEARME_LANDING)
        mNavNearMeViewModel.callLayoutServiceAPI(activity as BaseActivity)
        bindUIData()
    }


    /**
     * Can run more than once: from onActivityCreated, and again whenever the location broadcast
     * arrives while the view exists. Popup state from the previous pass is reset before the map is
     * bound again.
     */
    private fun bindUIData() {
        MarkerInfoGoogleMapPopUp.reset()
        MarkerInfoBaiduMapPopUp.isCameraMoving = false
        bindMapToUI()
        requireView().findViewById<ImageView>(R.id.icn_right).setOnClickListener {
            UINavigationUtil.launchSearchActivity(activity as BaseActivity, GlobalSearchActivity::class.java, false)
        }

        // Routes the button by mCtaItemID, comparing it in turn with the configured explore,
        // near-me, more-landing and events item ids; the first match sends that broadcast. Any
        // other id, null or empty included, sends the see-and-do broadcast. Example: when
        // mCtaItemID equals the configured EVENTS_ITEM_ID, the first three checks fail and
        // MOVE_TO_EVENT_BROAD_CAST is sent.
        requireView().findViewById<AppCompatButton>(R.id.btn_see_and_do).setOnClickListener {
            if ((!TextUtils.isEmpty(mCtaItemID) && mCtaItemID.equals(AppConfigManager.getInstance().getConfigValue(context!!, ConfigConstants.EXPLORE_ITEM_ID)))) {
                val intent = Intent(AppConstants.MOVE_TO_EXPLORE_BROAD_CAST)
                activity?.sendBroadcast(intent)
                return@setOnClickListener
            }
            if ((!TextUtils.isEmpty(mCtaItemID) && mCtaItemID.equals(AppConfigManager.getInstance().getConfigValue(context!!, ConfigConstants.NEAR_ME_ITEM_ID)))) {
                val intent = Intent(AppConstants.MOVE_TO_NEAR_ME_BROAD_CAST)
                activity?.sendBroadcast(intent)
                return@setOnClickListener
            }
            if ((!TextUtils.isEmpty(mCtaItemID) && mCtaItemID.equals(AppConfigManager.getInstance().getConfigValue(context!!, ConfigConstants.MORE_LANDING_ITEM_ID)))) {
                val intent = Intent(AppConstants.MOVE_TO_MORE_BROAD_CAST)
                activity?.sendBroadcast(intent)
                return@setOnClickListener
            }
            if ((!TextUtils.isEmpty(mCtaItemID) && mCtaItemID.equals(AppConfigManager.getInstance().getConfigValue(context!!, ConfigConstants.EVENTS_ITEM_ID)))) {
                val intent = Intent(AppConstants.MOVE_TO_EVENT_BROAD_CAST)
                activity?.sendBroadcast(intent)
                return@setOnClickListener
            }
            val intent = Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
            activity?.sendBroadcast(intent)
        }


        // Observers from an earlier bind are dropped so each value is handled once.
        mNavNearMeViewModel.pageHeaderData.removeObservers(this)
        mNavNearMeViewModel.editorialGridData.removeObservers(this)
        mNavNearMeViewModel.articleData.removeObservers(this)
        mNavNearMeViewModel.resultsList.removeObservers(this)

        // The server heading takes priority. When the page data or its heading value is null, the
        // configured near-me title is shown instead.
        mNavNearMeViewModel.pageHeaderData.observe(this, Observer<PageFieldsData?>{
            requireView().findViewById<TextView>(R.id.txt_header_title).text = it?.pageHeading?.value
                    ?: AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.NEAR_ME_TITLE)
        })

        // Null data or a null carousel list leaves the carousel as it was. The radius limit
        // reaches the adapter as text through a string template, so a missing value arrives as the
        // text null.
        mNavNearMeViewModel.editorialGridData.observe(this, Observer<ComponentData?> { data ->
            if (data?.carouselItemsList == null) return@Observer
            requireView().findViewById<TextView>(R.id.txt_editorial_title).text = data.collageTypeTitle?.value
            requireView().findViewById<RecyclerView>(R.id.recycler_view_near_me).let {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                it.adapter = NearMeLandingCarouselAdapter(requireActivity() as BaseActivity, data.carouselItemsList!!, "${mNavNearMeViewModel.locationRadiusLimit.value}")
            }
        })

        mNavNearMeViewModel.articleData.observe(this, Observer<ComponentData?>{
            if (it == null) return@Observer
            // Configured no-location strings take priority over server content. Only when a
            // configured value is null or empty is the article's heading or description rendered
            // as HTML. A null or empty server value then hides the view.
            val noLocationSubtitle = AppConfigManager.getInstance().getConfigValue(activity!!, ConfigConstants.NEAR_ME_NO_LOCATION_TITLE)

            if (!noLocationSubtitle.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.txt_no_data_title).text = noLocationSubtitle
                requireView().findViewById<TextView>(R.id.txt_no_data_title).visibility = View.VISIBLE
            } else {
                if (it.heading?.value != null) {
                    if (!TextUtils.isEmpty(it.heading?.value)) {
                        AppUtil.updateHtmlInTextView(activity as Activity, requireView().findViewById(R.id.txt_no_data_title), it.heading?.value)
                        requireView().findViewById<TextView>(R.id.txt_no_data_title).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.txt_no_data_title).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.txt_no_data_title).visibility = View.GONE
                }
            }

            val noLocationDescription = AppConfigManager.getInstance().getConfigValue(activity!!, ConfigConstants.NEAR_ME_NO_LOCATION_SUBTITLE)

            if (!noLocationDescription.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.txt_no_data_desc).text = noLocationDescription
                requireView().findViewById<TextView>(R.id.txt_no_data_desc).visibility = View.VISIBLE
            } else {
                if (it.description?.value != null) {
                    if (!TextUtils.isEmpty(it.description?.value)) {
                        AppUtil.updateHtmlInTextView(activity as Activity, requireView().findViewById(R.id.txt_no_data_desc), it.description?.value)
                        requireView().findViewById<TextView>(R.id.txt_no_data_desc).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.txt_no_data_desc).visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.txt_no_data_desc).visibility = View.GONE
                }
            }

            // The button text and mCtaItemID change only when the CTA has non-empty text.
            // Otherwise both keep their earlier values, so the click handler may still route by an
            // older id.
            if (it.cta1?.value != null) {
                val cta1Title = it.cta1?.value?.text
                if (!TextUtils.isEmpty(cta1Title)) {
                    requireView().findViewById<AppCompatButton>(R.id.btn_see_and_do).text = cta1Title
                    requireView().findViewById<AppCompatButton>(R.id.btn_see_and_do).visibility = View.VISIBLE
                    mCtaItemID = it.cta1?.value?.id
                }
            }
        })

        mNavNearMeViewModel.resultsList.observe(this, Observer<MutableList<SmartListItems>?> {
            // Items missing either coordinate are dropped so every entry can be placed as a pin. A
            // null result gives a null list, which the check below treats as empty.
            mapLatLngtList = it?.filter { it!!.latitude != null && it.longitude != null }
            if (!mapLatLngtList.isNullOrEmpty()) {
                // Earlier pins are cleared first and the current-location marker is added again.
                isFirstVisit = true
                if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                    mBaiduMap?.clear()
                    drawMarkersBaiduMap(true)
                } else {
                    googleMap?.clear()
                    drawMarkerGoogleMap(true)
                }
            } else {
                // With no item that can be placed, the editorial section is swapped for the
                // no-data panel.
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutEditorial).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutNoData).visibility = View.VISIBLE
            }
        })
    }

    /**
     * Reacts to the location broadcast by reloading the layout. Observers are bound again only
     * while the view exists, because bindUIData relies on requireView.
     */
    private val locationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == AppConstants.LOCATION_RECEIVER) {
                mNavNearMeViewModel.callLayoutServiceAPI(activity as BaseActivity)
                if (view != null) bindUIData()

            }
        }
    }

    /**
     * The receiver is registered on the host activity here and removed in onDestroy, so each
     * registration has a matching removal over the fragment's life.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.registerReceiver(locationBroadcastReceiver, IntentFilter(AppConstants.LOCATION_RECEIVER))
        setSelectedTab()
    }

    /**
     * Receives the map from the getMapAsync call in bindMapToUI. Storing it also stops bindMapToUI
     * from requesting the map again.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        updateTaskOnMapReady()
    }

    private fun updateTaskOnMapReady() {
        // The work is posted to the current thread's looper, so it runs after this callback
        // returns. Returning false from the click listener keeps the map's default marker-click
        // handling.
        Handler().post {
            googleMap?.setOnMarkerClickListener { marker ->
                if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                    mapLatLngtList?.forEach {
                        // Items are matched to the clicked marker by latitude alone. Every item
                        // that shares that latitude is flagged, and all others are unflagged.
                        it.isMarkerClicked = it.latitude == marker.position.latitude
                    }
                    // Redrawing with false gives only the clicked items the selected pin. The map
                    // is cleared first and the current-location marker is added again.
                    googleMap?.clear()
                    isFirstVisit = true
                    drawMarkerGoogleMap(false)
                    animateSelectedMarker(marker)
                }
                false
            }

            // Results may have arrived before the map was ready; those are drawn here with every
            // pin selected.
            if (!mapLatLngtList.isNullOrEmpty()) {
                drawMarkerGoogleMap(true)
            }
        }
    }


    /**
     * Rasterises a drawable, vector drawables included, into an ARGB_8888 bitmap at its intrinsic
     * size, because marker icons are built from bitmaps. The drawable needs a positive intrinsic
     * size, since createBitmap rejects zero or negative dimensions.
     */
    fun getBitmapDescriptorFromRes(context: Context, @DrawableRes id: Int): BitmapDescriptor {

        val vectorDrawable = ContextCompat.getDrawable(context, id)!!
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun onFavouriteClick(item: CarouselItems) {

    }


    /**
     * Centres the active map on a point. The Google branch jumps straight there with moveCamera,
     * using the default zoom, bearing 90 and tilt 30. The Baidu branch animates a pan that keeps
     * the current zoom. Exceptions from either branch are logged, not rethrown.
     */
    internal fun animateCamera(lat: Double, lng: Double) {
        val cameraPosition = CameraPosition.Builder()
                .target(LatLng(lat, lng)).zoom(AppConstants.MAP_DEFAULT_ZOOM)
                .bearing(90f).tilt(30f)
                .build()
        try {
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)){
                var cameraUpdate = MapStatusUpdateFactory.newLatLng(com.baidu.mapapi.model.LatLng(lat, lng))
                mBaiduMap?.animateMapStatus(cameraUpdate)
            }else
                if (cameraPosition != null) {
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                    if (cameraUpdate != null)
                        googleMap?.moveCamera(cameraUpdate)
                }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    /**
     * Forwards destroy to whichever map the region check selects. The check is evaluated again
     * here, so it has to give the same answer it gave when the map was bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(locationBroadcastReceiver)
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) baiduMapView?.onDestroy() else mapFragment?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Each hook resets the popup class and forwards pause to the map that matches the current
        // region check.
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) MarkerInfoBaiduMapPopUp?.reset() else MarkerInfoGoogleMapPopUp.reset()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) baiduMapView?.onPause() else mapFragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume to the map chosen by the same region check used in onPause and
        // onDestroy.
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) baiduMapView?.onResume(
        ) else mapFragment?.onResume()
    }

    /**
     * Shows one map and hides the other by region. It then shows the editorial section or the
     * no-data panel depending on whether GPS is enabled. For Baidu, the listener, pins and initial
     * camera are set up only while isFirstVisit is true. For Google, the map is requested only
     * while googleMap is null, and the rest of the setup happens in updateTaskOnMapReady.
     */
    private fun bindMapToUI() {
        baiduMapView = view?.findViewById(R.id.baidu_map_view)
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rel_google_map).visibility = View.GONE

            baiduMapView?.showZoomControls(false)
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            mBaiduMap?.uiSettings?.isCompassEnabled = false

            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                mBaiduMap?.isMyLocationEnabled = false
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutNoData).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutEditorial).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutNoData).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutEditorial).visibility = View.GONE
            }
            mBaiduMap = baiduMapView?.map

            baiduMapView?.showZoomControls(false)

            // Once a draw has cleared isFirstVisit, later binds skip this block, so the listener
            // and camera setup are repeated only after a clear sets the flag back to true.
            if(isFirstVisit) {
                mBaiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker?): Boolean {
                        // Follows the same flow as the Google listener: flag items by latitude,
                        // clear, and redraw with false so only flagged items get the red pin, then
                        // pan and show the popup. Taps on the current-location marker are ignored.
                        if (marker?.title != activity?.resources?.getString(R.string.current_location)) {
                            mapLatLngtList?.forEach { it ->
                                it.isMarkerClicked = it.latitude == marker?.position?.latitude
                            }
                            mBaiduMap?.clear()
                            isFirstVisit = true
                            drawMarkersBaiduMap(false)
                            animateSelectedMarkerBaidu(marker!!)
                        }
                        return false
                    }
                })

                mBaiduMap?.uiSettings?.isCompassEnabled = false

                if (!mapLatLngtList.isNullOrEmpty()) {
                    drawMarkersBaiduMap(true)
                }

                // The camera starts at the device location when GPS is on and its latitude is not
                // exactly 0.0, and otherwise at the configured default coordinates. A coordinate
                // that fails to parse stays 0.0; for example, an unparsable latitude with a
                // longitude of 10 gives the point (0.0, 10.0).
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
                    if (LocationUtils.currentLocation?.latitude != 0.0) {
                        animateCamera(LocationUtils.currentLocation!!.latitude, LocationUtils.currentLocation!!.longitude)
                    } else {
                        var latitude = 0.0
                        var longitude = 0.0

                        try {
                            latitude = AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
                        } catch (ignored: Exception) {
                        }
                        try {
                            longitude = AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
                        } catch (ignored: Exception) {
                        }
                        animateCamera(latitude, longitude)
                    }

                }else {
                    var latitude = 0.0
                    var longitude = 0.0

                    try {
                        latitude = AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
                    } catch (ignored: Exception) {
                    }
                    try {
                        longitude = AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
                    } catch (ignored: Exception) {
                    }
                    animateCamera(latitude, longitude)
                }
            }

        } else {
            baiduMapView?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rel_google_map).visibility = View.VISIBLE
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                googleMap?.isMyLocationEnabled = false
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutNoData).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutEditorial).visibility = View.VISIBLE

            } else {
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutNoData).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.linearLayoutEditorial).visibility = View.GONE
            }
            //Google map config
            if (googleMap == null) {
                // The cast assumes the R.id.map child is a SupportMapFragment. getMapAsync reports
                // back through onMapReady.
                mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
                mapFragment?.getMapAsync(this)

            }
        }

    }


    /**
     * Adds one pin per item. While isFirstVisit is true, the first pass through the loop also adds
     * a current-location marker at the configured default coordinates. With isDrawFirstTime true
     * every pin gets the selected icon; with false only items flagged isMarkerClicked do. Each
     * pin's tag holds its item.
     */
    internal fun drawMarkerGoogleMap(isDrawFirstTime: Boolean) {
        val markerList = ArrayList<com.google.android.gms.maps.model.Marker>()
        var defaultLatitudeValue: String? = AppConstants.EMPTY_STRING
        var defaultLongitudeValue: String? = AppConstants.EMPTY_STRING

        try {
            // When the config has no value for a coordinate, the AppConstants fallbacks are used.
            defaultLatitudeValue = AppConfigManager.getInstance().getConfigValue(activity as BaseActivity, ConfigConstants.DEFAULT_MAP_LATITUDE, AppConstants.ABU_DHABI_LAT.toString())
            defaultLongitudeValue = AppConfigManager.getInstance().getConfigValue(activity as BaseActivity, ConfigConstants.DEFAULT_MAP_LONGITUDE, AppConstants.ABU_DHABI_LONG.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }


        mapLatLngtList?.let {
            for (item in it) {
                val latitude = item.latitude
                val longitude = item.longitude
                if (latitude != null && longitude != null) {
                    val markerIcon = if (isDrawFirstTime || item.isMarkerClicked == true) R.drawable.ic_selected_pin else R.drawable.ic_unselceted_pin
                    marker = googleMap?.addMarker(MarkerOptions().position(LatLng(latitude, longitude)).title(item.name).icon(getBitmapDescriptorFromRes(requireContext(), markerIcon)))
                    marker?.let {
                        it.tag = item
                        markerList.add(it)
                    }
                }

                // This runs inside the loop, but isFirstVisit is cleared as soon as a marker is
                // added, so each call adds the current-location marker at most once. A failure
                // here is sent as an analytics error event and logged, and the loop carries on.
                try {
                    if (isFirstVisit) {
                        marker = googleMap?.addMarker(MarkerOptions().position(LatLng(java.lang.Double.valueOf(defaultLatitudeValue!!)!!, java.lang.Double.valueOf(defaultLongitudeValue!!)!!)).icon(getBitmapDescriptorFromRes(activity!!, R.drawable.ic_current_location)))
                        marker?.let { marker ->
                            marker.title = activity?.resources?.getString(R.string.current_location)
                            markerList.add(marker)
                        }
                        if (marker != null) isFirstVisit = false
                    }
                } catch (e: Exception) {
                    HandleAnalyticsEvent.sendErrorEvent(EventConstants.SCREEN_NEARME_LISTING, e.toString())
                    VADLog.error(e)
                }
            }
        }

        // Frames the first draw. The current-location marker is set aside, the pins are sorted by
        // distance from the default point, and the bounds cover only the nearest pin and that
        // point. Padding is a quarter of the screen width, for example 270 px on a screen 1080 px
        // wide.
        if (isDrawFirstTime && markerList.isNotEmpty()) {
            var targetMarker: com.google.android.gms.maps.model.Marker? = null
            targetMarker = markerList.firstOrNull { it.title == activity?.resources?.getString(R.string.current_location)}
            if (targetMarker != null)
                markerList.remove(targetMarker)

            val builder = LatLngBounds.Builder()
            var location = LatLng(java.lang.Double.valueOf(defaultLatitudeValue!!)!!, java.lang.Double.valueOf(defaultLongitudeValue!!)!!)
            Collections.sort(markerList, DistanceComparatorGoogleMap(location))

            builder.include(markerList.get(0).position);

            builder.include(LatLng(java.lang.Double.valueOf(defaultLatitudeValue!!)!!, java.lang.Double.valueOf(defaultLongitudeValue!!)!!))
            if (targetMarker != null)
                markerList.add(0, targetMarker)
            val bounds = builder.build()
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels
            val padding = (width * 0.25).toInt() // offset from edges of the map, 25% of screen width

            val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
            googleMap?.animateCamera(cu)
        }


    }

    /**
     * Pans to the tapped marker. When the pan finishes, the info popup is shown for any marker
     * other than the current-location one. A cancelled pan shows no popup.
     */
    internal fun animateSelectedMarker(marker: com.google.android.gms.maps.model.Marker) {
        googleMap?.apply {

            animateCamera(CameraUpdateFactory.newLatLng(LatLng(marker.position.latitude, marker.position.longitude)), object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    MarkerInfoGoogleMapPopUp.isCameraMoving = false
                    if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                        var up = MarkerInfoGoogleMapPopUp.create(activity as Activity, marker, this@NavNearMeFragment)
                        up.show(googleMap!!, requireView().findViewById(R.id.rel_google_map))
                    }
                }

                override fun onCancel() {
                }
            })
        }
    }

    /**
     * Pans the Baidu map to the tapped marker and shows the popup when the status change finishes.
     * CREATOR.run only provides a scope; the block builds a new LatLng from the marker position.
     * The listener set here replaces any earlier one and stays in place after the pan.
     */
    private fun animateSelectedMarkerBaidu(marker: Marker) {
        val cameraUpdate = MapStatusUpdateFactory .newLatLng(com.baidu.mapapi.model.LatLng.CREATOR.run { com.baidu.mapapi.model.LatLng(marker.position.latitude, marker.position.longitude) })
        mBaiduMap?.animateMapStatus(cameraUpdate)

        mBaiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus) {

            }

            override fun onMapStatusChange(status: MapStatus) {
            }

            override fun onMapStatusChangeStart(status: MapStatus, reason: Int) {

            }

            override fun onMapStatusChangeFinish(ms: MapStatus) {
                MarkerInfoBaiduMapPopUp.isCameraMoving = false
                if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                    var up = MarkerInfoBaiduMapPopUp.create(activity as Activity, marker, this@NavNearMeFragment)
                    up.show(mBaiduMap!!, requireView().findViewById(R.id.baidu_map_view))
                }
            }
        })
    }

    /**
     * Baidu counterpart of drawMarkerGoogleMap: red pins for selected items, grey pins for the
     * rest, and each item stored in the marker's extra-info bundle. The current-location marker
     * uses the device location and is added only when GPS is on, a location is known and its
     * latitude is not 0.0.
     */
    private fun drawMarkersBaiduMap(isDrawFirstTime: Boolean) {
        val markerList = ArrayList<Marker>()

        mapLatLngtList?.let {
            for (item in it) {
                if (item.latitude != null && item.longitude != null) {
                    val markerIcon = if (isDrawFirstTime || item.isMarkerClicked == true) R.drawable.ic_selected_pin_red else R.drawable.ic_selected_pin_grey
                    baiduMarker = mBaiduMap?.addOverlay(com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng.CREATOR.run { com.baidu.mapapi.model.LatLng(item.latitude!!, item.longitude!!) }).title(item.name).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(markerIcon))) as Marker
                    // On a redraw the click flag is cleared right after the icon is chosen, so
                    // flags do not carry over into the next draw.
                    if (!isDrawFirstTime){
                        val pos = mapLatLngtList?.indexOf(item)
                        pos?.let{
                            var markerItem = mapLatLngtList?.get(it)
                            markerItem?.isMarkerClicked = false
                        }
                    }
                    val bundle = Bundle()
                    // The cast requires the SmartListItems object to be Serializable.
                    bundle.putSerializable(AppConstants.MARKER_ITEM, item as Serializable)
                    baiduMarker?.extraInfo = bundle

                    baiduMarker?.let {
                        markerList.add(it)
                    }
                }

                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && (LocationUtils.currentLocation?.latitude != 0.0)) {
                    if (isFirstVisit) {
                        baiduMarker = mBaiduMap?.addOverlay(com.baidu.mapapi.map.MarkerOptions().position(com.baidu.mapapi.model.LatLng.CREATOR.run { com.baidu.mapapi.model.LatLng(LocationUtils.currentLocation!!.latitude, LocationUtils.currentLocation!!.longitude) }).title(item.name).icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location_baidu))) as Marker
                        baiduMarker?.let { marker ->
                            marker.title = activity?.resources?.getString(R.string.current_location)
                            markerList.add(marker)
                        }
                        isFirstVisit = false
                    }
                }

                // Bounds are rebuilt on each loop pass from the markers added so far. The
                // current-location marker is set aside, the pins are sorted by distance from the
                // device, and the nearest pin plus the device location are included.
                var boundsBuilder = com.baidu.mapapi.model.LatLngBounds.Builder()

                if (markerList.isNotEmpty()) {
                    if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && (LocationUtils.currentLocation?.latitude != 0.0)) {

                        var targetMarker: Marker? = null
                        targetMarker = markerList.firstOrNull { it.title == activity?.resources?.getString(R.string.current_location)}
                        if (targetMarker != null)
                            markerList.remove(targetMarker)

                        var currentLocation = com.baidu.mapapi.model.LatLng(LocationUtils.currentLocation!!.latitude, LocationUtils.currentLocation!!.longitude)
                        Collections.sort(markerList, DistanceComparatorBaiduMap(currentLocation))
                        boundsBuilder.include(markerList.get(0).position);

                        boundsBuilder.include(com.baidu.mapapi.model.LatLng(LocationUtils.currentLocation!!.latitude, LocationUtils.currentLocation!!.longitude))
                        if (targetMarker != null)
                            markerList.add(targetMarker)

                    }
                }
                val bounds = boundsBuilder.build()
                // If the fragment has no view, the whole draw ends here. The camera moves only
                // after the view has been laid out with a positive width and height, because
                // fitting the bounds needs real pixel sizes.
                val mapChartView = this.view ?: return
                val height = mapChartView.height
                val width = mapChartView.width

                if (height > 0 && width > 0) {
                    val cameraUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds, width, height)
                    mBaiduMap?.animateMapStatus(cameraUpdate)
                }
            }
        }

    }

    override fun getViewModel(): BaseViewModel {
        return mNavNearMeViewModel
    }

    /**
     * Retry hook: it sends the try-again event and repeats the layout request, and the observers
     * from bindUIData receive the new values.
     */
    override fun callBaseApi() {
        HandleAnalyticsEvent.sendTryagainbuttonEvent(EventConstants.SCREEN_NEARME_LANDING)
        mNavNearMeViewModel.callLayoutServiceAPI(activity as BaseActivity)
    }

    /**
     * These hooks give the base fragment views found by id: the main content here, then the
     * network-error, error and skeleton views.
     */
    override fun getMainLayout(): View {
        return requireView().findViewById(R.id.relativeLayout2)
    }

    override fun getNetworkErrorLayout(): View {
        return requireView().findViewById(R.id.nearme_nonetwork)
    }

    override fun getErrorLayout(): View {
        return requireView().findViewById(R.id.nearme_nodata)
    }

    override fun getSkeltonProgress(): View {
        return requireView().findViewById(R.id.nearme_skelton_layout)
    }

    /**
     * The bottom navigation is set to the near-me item only when the host is HomeScreenActivity;
     * other hosts are left unchanged.
     */
    private fun setSelectedTab() {
        if (activity is HomeScreenActivity) {
            (activity as HomeScreenActivity).bottom_nav_view?.selectedItemId = R.id.navigation_near_me
        }
    }

    /**
     * A popup tap opens the item through the base class handler, with the remaining arguments
     * passed as null.
     */
    override fun onPopUpClick(item: SmartListItems) {
        onItemClick(item, null, null, null, null)
    }

}
