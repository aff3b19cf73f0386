/*
 * Shows one itinerary day: it reads a DayItineraries and a PageFieldsData from the fragment
 * arguments, fills the title, description, highlight list and stop list, and plots the stops on a
 * map. LocationUtils.isUserRegionInChina picks the map engine. Inside that region a Baidu MapView
 * gets pin markers and a driving route from RoutePlanSearch. Elsewhere a Google map is obtained
 * through getMapAsync and onMapReady, and its route line comes from the view model's _routesData
 * after getGoogleDirectionAPIData. mapLatLngtList, built from stops with parseable coordinates, is
 * the shared state read by marker drawing, camera fitting, route requests and the map button. The
 * pause, resume and destroy overrides forward to whichever map view is in use.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteLine
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp
import com.belsalio.app.corePlatform.customViews.map.ScrollableMapView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.belsalio.app.data.repositories.ItineraryRepositry
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.itineraryDetail.DayItineraries
import com.belsalio.app.domain.model.dataModel.itineraryDetail.Stops
import com.belsalio.app.domain.useCase.ItineraryDetailUseCase
import com.belsalio.app.presentation.common.activities.ReadMoreActivity
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.detail.dinningDetail.adapter.DinningHightLightAdapter
import com.belsalio.app.presentation.detail.itineraryDetail.adapter.IRecyclerViewClickListener
import com.belsalio.app.presentation.detail.itineraryDetail.adapter.ItineraryDetailDayOneAdapter
import com.belsalio.app.presentation.detail.itineraryDetail.viewModel.ItineraryAboutViewModelFactory
import com.belsalio.app.presentation.detail.itineraryDetail.viewModel.ItineraryDayOneViewModel
import com.norrito.android.R

import java.io.Serializable
import java.util.ArrayList
import com.belsalio.app.corePlatform.globals.common.base.isCutAt

/**
 * Of the listener interfaces implemented here, only onTabSelect and onMapReady do work;
 * recyclerViewListClicked and onFavouriteClick have empty bodies.
 */
class ItineraryDayOneFragment : BaseFragment(), IRecyclerViewClickListener, OnTabSelectListener,
    OnMapReadyCallback, IFavouriteClickListerener {
    /**
     * Set only in onMapReady and null until then, so the googleMap?. calls in animateCamera and
     * drawMarkerGoogleMap do nothing before the map is ready.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Stays null when CONSTANT_DATA is absent, and then the title, description, lists and map
     * points are never filled.
     */
    private var data: DayItineraries? = null

    /**
     * Forwarded to ReadMoreActivity; stays empty when KEY_ARTICLE is missing or its cast fails.
     */
    private var articleDataList: ArrayList<ComponentData> = ArrayList()
    private var highLightList: List<Highlights>? = ArrayList()
    private var stopsList: List<Stops>? = ArrayList()
    private var mDinningHightLightAdapter: DinningHightLightAdapter? = null
    /**
     * Null until onActivityCreated builds it from the stops. Order follows the stops, so index 0
     * is the route start, the last index is the end, and Google markers are numbered 1..n in this
     * order.
     */
    private var mapLatLngtList: MutableList<SimilarSearchMapData>? = null
    private var marker: com.google.android.gms.maps.model.Marker? = null
    /**
     * Holds the decoded overview polyline of a Google directions route; each route in the observer
     * replaces it rather than appending.
     */
    private var polyLineList: ArrayList<LatLng> = ArrayList()
    /**
     * Filled from the first Baidu driving route's way points and cleared at the start of each
     * driving result.
     */
    private var polyLineBaiduList: ArrayList<com.baidu.mapapi.model.LatLng> = ArrayList()
    /**
     * One-shot flag for the description's global layout listener, so the line check and button
     * setup happen on the first layout pass only.
     */
    private var expandable: Boolean? = true

    /**
     * Set from PAGE_TITLE only when the day data is present; sent to ReadMoreActivity and to the
     * map-button analytics event.
     */
    var pageTitle: String? = ""
    var itemId: String? = null

    /**
     * Looked up in bindMapToUI; only non-null when the layout contains R.id.baiduMapView, and the
     * lifecycle overrides use it only in the China-region branch.
     */
    private var baiduMapView: com.baidu.mapapi.map.MapView? = null
    private var scrollableMapView: ScrollableMapView? = null
    /**
     * Obtained from baiduMapView only in the China-region branch; outside that region it stays
     * null and every mBaiduMap?. call does nothing.
     */
    private var mBaiduMap: com.baidu.mapapi.map.BaiduMap? = null
    private var baiduMarker: com.baidu.mapapi.map.Marker? = null
    /**
     * Starts as an empty PageFieldsData and is replaced by PAGE_FIELD_DATA. The read-more click
     * reads it at click time, so it sends the replaced value even though that argument is parsed
     * after the click listener is set.
     */
    private var _data = PageFieldsData()

    /**
     * Fades and slides the view in when the tab is selected
     */
    override fun onTabSelect(intent: Intent?) {
        // onTabSelect can arrive when no view exists, before creation or after destruction, so the
        // animation is skipped then.
        if (view != null) {
            view!!.alpha = 0f
            // The view starts transparent and 30dp lower. Both animations use the same duration,
            // so the fade and the slide end together.
            view!!.translationY = resources.getDimension(R.dimen._30dp)
            view!!.animate().alpha(1f)
                .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
            view!!.animate().translationY(0f)
                .setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
        }
    }

    //Get ItineraryDayOneViewModel object
    override fun getViewModel(): BaseViewModel? {
        // The view model is created lazily on first access, through the factory declared below.
        return mItineraryDayOneViewModel
    }

    //Define and get ItineraryDayOneViewModel using its factory
    private val mItineraryDayOneViewModel: ItineraryDayOneViewModel by viewModels {
        // The repository needs a Context through requireContext, so the first access must happen
        // while the fragment is attached.
        ItineraryAboutViewModelFactory(
            ItineraryDetailUseCase(
                ItineraryRepositry(
                    requireContext()
                )
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The map view's onCreate has to get the saved state before getMapAsync or any other map
        // use. The view is looked up as nullable, so a layout without R.id.map_view is skipped.
        val mapView = requireView().findViewById<ScrollableMapView?>(R.id.map_view)
        mapView?.onCreate(savedInstanceState)
        scrollableMapView = mapView
        // Runs before the arguments are parsed, so mapLatLngtList is still null here. Its Baidu
        // marker step does nothing on this call, and the markers are drawn again later, once the
        // stops have been read.
        bindMapToUI()

        if (arguments != null) {

            if (arguments!!.getSerializable(AppConstants.CONSTANT_DATA) != null) {
                // The same key is read twice: once for the null check and once for the cast to
                // DayItineraries.
                data = arguments!!.getSerializable(AppConstants.CONSTANT_DATA) as DayItineraries?
                if (data != null) {
                    requireView().findViewById<AppCompatButton>(R.id.btn_itinnerary_map)
                        .setText(data?.fields?.mapMobileCtaLabel?.value)
                    // The description is shown only when it is non-null and non-empty; otherwise
                    // the view keeps the visibility set by the layout.
                    if (data?.fields?.description?.value != null && data?.fields?.description?.value != "") {
                        requireView().findViewById<TextView>(R.id.tv_descriptions).setVisibility(View.VISIBLE)
                        requireView().findViewById<TextView>(R.id.tv_descriptions).text =
                            AppUtil.removeHTMLTags(data?.fields?.description?.value.toString())
                    }
                    requireView().findViewById<TextView>(R.id.tv_descriptions).getViewTreeObserver()
                        .addOnGlobalLayoutListener {
                            // A global layout listener fires on every layout pass, and lineCount
                            // is only known after layout. The expandable flag lets the line check
                            // run once. "Read more" shows only if the 7-line description is cut
                            // (its seventh line is ellipsized).
                            if (expandable!!) {
                                expandable = false
                                if (requireView().findViewById<TextView>(R.id.tv_descriptions).isCutAt(7)) {
                                    // The button label comes from remote configuration under
                                    // READ_MORE_TITLE, not from the day data.
                                    requireView().findViewById<AppCompatButton>(R.id.btn_read_mores)
                                        .setText(
                                            AppConfigManager.getInstance()
                                                .getConfigValue(
                                                    requireContext(),
                                                    ConfigConstants.READ_MORE_TITLE
                                                ))
                                    requireView().findViewById<AppCompatButton>(R.id.btn_read_mores)
                                        .setVisibility(View.VISIBLE)
                                }
                            }
                        }

                    // Read only inside the day-data branch, so pageTitle keeps its "" default when
                    // CONSTANT_DATA is missing.
                    pageTitle = arguments?.getString(AppConstants.PAGE_TITLE)

                    // The cast to ArrayList<ComponentData> is unchecked. A value of another type
                    // throws inside the try, is logged, and leaves articleDataList empty.
                    try {
                        if (arguments?.containsKey("KEY_ARTICLE")!!) {
                            articleDataList =
                                arguments?.getSerializable("KEY_ARTICLE") as ArrayList<ComponentData>
                        }
                    } catch (e: Exception) {
                        VADLog.error(e)
                    }

                    // ReadMoreActivity gets the articles, the HTML-stripped description, the
                    // title, the item id, a fixed share image URL, the calling-page marker and the
                    // page fields.
                    requireView().findViewById<AppCompatButton>(R.id.btn_read_mores)
                        .setOnClickListener {

                            val activity = Intent(
                                requireContext(),
                                ReadMoreActivity::class.java
                            )
                            // ArrayList implements Serializable, so the cast only selects the
                            // putExtra overload.
                            activity.putExtra("KEY_ARTICLE", articleDataList as Serializable)
                            activity.putExtra(
                                AppConstants.DESCRIPTION,
                                AppUtil.removeHTMLTags(data?.fields?.description?.value.toString())
                            )
                            activity.putExtra(AppConstants.PAGE_TITLE, pageTitle)
                            // itemId is read at click time; it is assigned after this listener is
                            // set, from KEY_ITEM_ID further down.
                            activity.putExtra(AppConstants.KEY_ITEM_ID, itemId)
                            activity.putExtra(
                                AppConstants.IMAGE_URL,
                                AppConstants.itenaryshare_imageURL
                            )
                            activity.putExtra(
                                AppConstants.CALLPAGE,
                                AppConstants.ITENARY_QUERYPAGE
                            )
                            activity.putExtra(AppConstants.CONSTANT_DATA, _data as Serializable)
                            startActivity(activity)
                        }

                    requireView().findViewById<TextView>(R.id.tv_title).text = data?.fields?.title?.value

                    // An adapter and layout manager are attached only when there are highlights;
                    // with none, the RecyclerView is left without an adapter.
                    highLightList = data?.fields?.dayTripHighlights

                    if (!highLightList.isNullOrEmpty()) {
                        mDinningHightLightAdapter =
                            DinningHightLightAdapter((requireContext())!!, highLightList!!)

                        requireView().findViewById<RecyclerView>(R.id.rv_heighlight).layoutManager =
                            LinearLayoutManager(requireContext())
                        requireView().findViewById<RecyclerView>(R.id.rv_heighlight).adapter =
                            mDinningHightLightAdapter
                    }

                    stopsList = data?.fields?.stops

                    // The stop list gets an adapter only when it is non-empty, like the highlights
                    // above.
                    if (!stopsList.isNullOrEmpty()) {
                        requireView().findViewById<RecyclerView>(R.id.rv_navigate_path).layoutManager =
                            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                        requireView().findViewById<RecyclerView>(R.id.rv_navigate_path).adapter =
                            ItineraryDetailDayOneAdapter((requireContext())!!, stopsList!!)
                    }
                    // A fresh list is made on each run, so map points from an earlier run do not
                    // pile up.
                    mapLatLngtList = mutableListOf()
                    if (data?.fields?.stops != null) {
                        for (latLngList in data?.fields?.stops!!) {
                            if (!latLngList.fields?.latitude?.value.isNullOrEmpty() && !latLngList.fields?.longitude?.value.isNullOrEmpty()) {
                                try {
                                    val mapData = SimilarSearchMapData()
                                    mapData.latitude = latLngList.fields?.latitude?.value!!.toDouble()
                                    mapData.location = latLngList.fields?.location?.value

                                    mapData.longitude =
                                        latLngList.fields?.longitude?.value!!.toDouble()
                                    mapLatLngtList?.add(mapData)
                                } catch (e: Exception) {
                                    HandleAnalyticsEvent.sendErrorEvent(
                                        EventConstants.SCREEN_ITENARY_DETAIL,
                                        e.toString()
                                    )
                                    VADLog.error(e)
                                }
                            }
                        }
                    }
                    if (mapLatLngtList != null) {
                        // One point is enough to request the Google map; onMapReady then draws the
                        // markers.
                        if (mapLatLngtList!!.size > 0) {
                            val mapView =
                                requireView().findViewById<ScrollableMapView?>(R.id.map_view)
                            mapView?.getMapAsync(this);
                        }
                    }
                    if (mapLatLngtList != null) {
                        // A route needs at least two points, a start and an end.
                        if (mapLatLngtList!!.size > 1) {
                            // Source and destination are "lat,lng" strings taken from the first
                            // and the last kept stop.
                            var source = mapLatLngtList!![0].latitude.toString() + "," +
                                    mapLatLngtList!![0].longitude.toString()

                            var destination = mapLatLngtList!![mapLatLngtList!!.size - 1].latitude.toString() + "," +
                                    mapLatLngtList!![mapLatLngtList!!.size - 1].longitude.toString()

                            var locationPoints = ""
                            // Only the middle points become waypoints, each prefixed with %7C.
                            // With 4 points, i runs over 1 and 2, giving
                            // "%7Clat1,lng1%7Clat2,lng2". With 2 points the range is empty and
                            // locationPoints stays "".
                            for (i in 1 until mapLatLngtList!!.size - 1) {
                                locationPoints =
                                    locationPoints + "%7C" + mapLatLngtList!![i].latitude.toString() + "," + mapLatLngtList!![i].longitude.toString()
                            }
                            if (mapLatLngtList != null && mapLatLngtList!!.size > 0) {
                                // In the China region the Baidu markers are drawn now, because
                                // bindMapToUI ran before this list existed.
                                if(LocationUtils.isUserRegionInChina(activity as BaseActivity)){
                                    drawMarkersBaiduMap()
                                    try {
                                    // The Baidu driving search gets only the first and the last
                                    // point; the middle stops are not passed to it.
                                    drawRouteForBaiduMap(
                                        com.baidu.mapapi.model.LatLng(mapLatLngtList!![0].latitude!!, mapLatLngtList!![0].longitude!!),
                                        com.baidu.mapapi.model.LatLng(mapLatLngtList!![mapLatLngtList!!.size-1].latitude!!, mapLatLngtList!![mapLatLngtList!!.size-1].longitude!!)
                                    )
                                    }catch (e: Exception) {
                                        HandleAnalyticsEvent.sendErrorEvent(
                                            EventConstants.SCREEN_ITENARY_DETAIL,
                                            e.toString()
                                        )
                                        VADLog.error(e)
                                    }
                                }else {
                                    // The Google route is requested through the view model; its
                                    // result comes back through the _routesData observer
                                    // registered below.
                                    mItineraryDayOneViewModel.getGoogleDirectionAPIData(
                                        source,
                                        destination,
                                        locationPoints
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The booking block runs on its own, whether or not CONSTANT_DATA was present.
            if (arguments!!.getSerializable(AppConstants.PAGE_FIELD_DATA) != null) {
                _data =
                    (arguments!!.getSerializable(AppConstants.PAGE_FIELD_DATA) as PageFieldsData?)!!
                var bookUrl: String? = AppConstants.EMPTY_STRING

                // URL fallback order: primaryCTAs url, primaryCTAs href, onlineBookingLink url,
                // onlineBookingLink href. The link type comes from primaryCTAs and switches to
                // onlineBookingLink only when both primary url and href are empty. Example: an
                // empty primary url with href "x" gives buyUrl "x" and keeps the primary link
                // type.
                var buyUrl = _data.primaryCTAs?.value?.url
                val buyCta = AppConfigManager.getInstance()
                    .getConfigValue(requireContext(), ConfigConstants.ONLINE_BOOKING_LABEL)
                bookUrl = _data.primaryCTAs?.value?.linktype
                if (buyUrl.isNullOrEmpty())
                    buyUrl = _data.primaryCTAs?.value?.href
                if (buyUrl.isNullOrEmpty()) {
                    buyUrl = _data.onlineBookingLink?.value?.url
                    bookUrl = _data.onlineBookingLink?.value?.linktype
                }
                if (buyUrl.isNullOrEmpty()) {
                    buyUrl = _data.onlineBookingLink?.value?.href
                }
                // Copies the link type into a val for the click lambda below.
                val finalBookURL = bookUrl

                // The buy layout is shown only when some URL was found; otherwise it keeps the
                // layout's own visibility.
                if (!buyUrl.isNullOrEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.layout_buy).visibility =
                        View.VISIBLE
                    requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket).text =
                        buyCta
                }
                requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket)?.setOnClickListener {
                    if (!buyUrl.isNullOrEmpty()) {
                        // A link type of "external", in any case, opens the system browser. Any
                        // other type, null included, opens the URL in a WebViewForEvent fragment
                        // with the booking label as its title.
                        if (finalBookURL.equals("external", ignoreCase = true)) {
                            AppUtil.openBrowswer(activity!!, buyUrl)
                        } else {
                            var itenaryName: String = ""
                            // The analytics event gets the itinerary name, or "" when the name is
                            // null or empty.
                            if (!_data.name?.value.isNullOrEmpty())
                                itenaryName = _data.name?.value!!

                            HandleAnalyticsEvent.sendMoreinfoButtonEvent(
                                EventConstants.SCREEN_ITINERARY_DETAIL,
                                itenaryName
                            )
                            val mWebViewForEventFragment = WebViewForEvent()
                            val args = Bundle()
                            args.putString(AppConstants.WEB_URL, buyUrl)
                            args.putString(AppConstants.PAGE_TITLE, buyCta)
                            mWebViewForEventFragment.arguments = args
                            // The web view is added on top in R.id.container_layout and tagged
                            // with its class's simple name.
                            UINavigationUtil.addFragment(
                                requireContext() as FragmentActivity,
                                mWebViewForEventFragment,
                                R.id.container_layout,
                                mWebViewForEventFragment.javaClass.getSimpleName()
                            )
                        }
                    }
                }

            }

            if (arguments!!.getString(AppConstants.KEY_ITEM_ID) != null) {
                // itemId is only set here, after the read-more click listener was installed, and
                // that listener reads it at click time.
                itemId = arguments!!.getString(AppConstants.KEY_ITEM_ID)!!
            }

            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
            // It is registered only when arguments exist.
            mItineraryDayOneViewModel.apply {
                _routesData.observe(viewLifecycleOwner, Observer { routes ->
                    if (routes != null && routes.isNotEmpty()) {
                        val mapView =
                            requireView().findViewById<ScrollableMapView?>(R.id.map_view)
                        // getMapAsync is called again so that onMapReady runs once more and can
                        // add the polyline decoded below.
                        mapView?.getMapAsync(this@ItineraryDayOneFragment);
                        for (routesData in routes) {
                            // Each route replaces polyLineList, so after the loop it holds the
                            // polyline of the last route in the list.
                            polyLineList =
                                PolyUtil.decode(routesData.overview_polyline.points) as ArrayList<LatLng>
                        }
                        // In the China region the Baidu markers are redrawn as well when route
                        // data arrives.
                        if(LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                            drawMarkersBaiduMap()
                        }
                    }
                })
            }

        }

        // Opens all stops as a route in Google Maps
        requireView().findViewById<AppCompatButton>(R.id.btn_itinnerary_map)?.setOnClickListener {
            // The event label uses pageTitle, which is "" when no day data was read.
            HandleAnalyticsEvent.sendItinerymapButtonEvent(EventConstants.SCREEN_ITINERARY_DETAIL_DAY1, pageTitle!!)
            // Builds "lat,lng/" for each kept stop. Two stops give ".../dir/25.1,55.2/25.3,55.4/",
            // which the maps URL treats as an ordered route. With no list the URL ends at "dir/".
            var locationPoint=""
            if (mapLatLngtList!=null){
                for (data in mapLatLngtList!!){
                    locationPoint+= data.latitude.toString() + "," + data.longitude.toString()+"/"

                }
            }

            val locationUrl= "https://www.google.ae/maps/dir/$locationPoint"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(locationUrl)
            startActivity(intent)

        }
    }

    /**
     * These base hooks return null, so the fragment gives BaseFragment no network-error, error,
     * main or skeleton layout.
     */
    override fun getNetworkErrorLayout(): View? {
        return null
    }

    override fun getErrorLayout(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_itinerary_day1
    }

    override fun getMainLayout(): View? {
        return null
    }

    override fun recyclerViewListClicked(v: View?, position: Int) {
    }

    override fun onFavouriteClick(item: CarouselItems) {
    }

    override fun getSkeltonProgress(): View? {
        return null
    }

    /**
     * Can run more than once: from bindMapToUI, when stops exist, and each time route data
     * arrives. Each run adds markers and the polyline again. The 150px padding keeps fitted
     * content away from the map edges.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.uiSettings?.isCompassEnabled = false
        googleMap?.setPadding(150,150,150,150)
        if(mapLatLngtList.isNullOrEmpty() || mapLatLngtList!!.isEmpty()) {
            var dLatitude =0.0
            var dLongitude=0.0
            try{dLatitude = AppConfigManager.getInstance()
            .getConfigValue(requireContext(),ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
            }catch (e: Exception){

            }

            try {
                dLongitude = AppConfigManager.getInstance()
                    .getConfigValue(requireContext(),ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
            }catch (e: Exception){

            }
            animateCamera(dLatitude,dLongitude)
            return
        }
        //Adding marker
        drawMarkerGoogleMap()
        //Drawing polyline
        if(polyLineList!=null && polyLineList!!.size>0 && googleMap!=null) {
            googleMap.addPolyline(
                PolylineOptions().addAll(polyLineList).width(12f).color(Color.parseColor("#2e7fa2"))
                    .geodesic(true)
            )
        }
    }

    /**
     * The Google update with zoom, bearing and tilt is always built. The Baidu branch moves only
     * the center and keeps the map's current zoom.
     */
    private fun animateCamera(latitude: Double, longitude: Double) {
        val update = CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder()
                .target(
                    LatLng(
                        latitude,
                        longitude
                    )
                )
                .zoom(AppConstants.MAP_DEFAULT_ZOOM).bearing(90f).tilt(30f).build()
        )

        if(LocationUtils.isUserRegionInChina(activity as BaseActivity)){
            var latLng =com.baidu.mapapi.model.LatLng(latitude,longitude)
            var cameraUpdate = MapStatusUpdateFactory.newLatLng(latLng)
            mBaiduMap?.animateMapStatus(cameraUpdate)
        }else {
            googleMap?.animateCamera(update)
        }
    }

    /**
     * i is increased before use, so the first marker shows "1". Each icon is the pin drawable with
     * its number drawn on it by drawTextToBitmap.
     */
    private fun drawMarkerGoogleMap() {
        var markersList: MutableList<com.google.android.gms.maps.model.Marker> = mutableListOf()
        var i = 0
        mapLatLngtList?.forEach {
            i++
            marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(it.latitude!!, it.longitude!!))
                    .title(it.location)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                        drawTextToBitmap(requireContext(),R.drawable.ic_pin_fill,i.toString()).bitmap
                    ))
            )
            marker?.let {
                markersList.add(it)
            }
        }

        try {
            if (!markersList.isNullOrEmpty()) {
                // Markers whose position is null are skipped. The camera fits all the others with
                // 10px padding, and setLatLngBoundsForCameraTarget keeps later panning inside
                // those bounds. A single marker gives bounds around one point.
                val builder: LatLngBounds.Builder = LatLngBounds.Builder()
                for (item in markersList) {
                    if (item.position == null) {
                        continue

                    }
                    val latLng = LatLng(item.position.latitude, item.position.longitude)
                    builder.include(item.position)

                }

                val latLngBounds = builder.build()

                latLngBounds?.let {
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 10))
                    googleMap?.setLatLngBoundsForCameraTarget(it)
                }
            }
        }catch (e: Exception){
            VADLog.error(e)
        }
    }

    /**
     * Baidu markers all use the same red pin and carry no number, unlike the Google markers.
     */
    private fun drawMarkersBaiduMap() {
        var markersList: MutableList<com.baidu.mapapi.map.Marker> = mutableListOf()

        mapLatLngtList?.forEach {
            val option: OverlayOptions = com.baidu.mapapi.map.MarkerOptions()
                .position(
                    com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!)
                ) //必传参数
                .title(it.location)
                .icon(

                    com.baidu.mapapi.map.BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_selected_pin_red)
                )

            baiduMarker = mBaiduMap?.addOverlay(option) as com.baidu.mapapi.map.Marker

            baiduMarker?.let {
                markersList.add(it)
            }
        }

        // The bounds cover every marker added in this call.
        val builder: com.baidu.mapapi.model.LatLngBounds.Builder =
            com.baidu.mapapi.model.LatLngBounds.Builder()


        for (item in markersList) {
            builder.include(
                com.baidu.mapapi.model.LatLng(
                    item.position.latitude,
                    item.position.longitude
                )
            )
        }

        val bounds: com.baidu.mapapi.model.LatLngBounds = builder.build()

        // The fit uses the size of the fragment's whole view. Before the first layout pass the
        // width and height are 0, so the camera is not moved then.
        if(view==null) return
        val height = view?.height
        val width = view?.width

        if (height != null) {
            if (height > 0 && width != null) {
                if (width > 0) {
                    val cameraUpdate: MapStatusUpdate =
                        MapStatusUpdateFactory.newLatLngBounds(bounds, width, height)
                    mBaiduMap?.animateMapStatus(cameraUpdate)
                }
            }
        }
    }

    //Draw text on marker bitmap
    fun drawTextToBitmap(gContext: Context, gResId: Int, gText: String): BitmapDrawable {
        val resources = gContext.resources
        // The decoded resource is copied as a mutable ARGB_8888 bitmap, because a Canvas can only
        // draw into a mutable bitmap.
        val bitmap = BitmapFactory.decodeResource(resources, gResId)
            .copy(Bitmap.Config.ARGB_8888, true)

        var bitmapText = bitmap
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // text size in pixels
        paint.textSize = 45f
        paint.textAlign = Paint.Align.CENTER

        // draw text to the Canvas center
        val canvas = Canvas(bitmapText)
        // drawText treats y as the text baseline, so the centered number sits just above the
        // bitmap's vertical middle.
        val x = bitmapText.width / 2
        val y = (bitmapText.height / 2)

        canvas.drawText(gText, x.toFloat(), y.toFloat(), paint)
        return BitmapDrawable(resources, bitmapText)
    }

    /**
     * The Baidu view is destroyed only in the China region and when it was found. In every other
     * case the Google map view gets onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(LocationUtils.isUserRegionInChina(activity as BaseActivity) && baiduMapView != null) {
            baiduMapView?.onDestroy()
        }else {
            scrollableMapView?.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // Outside the China region: the Google camera animation stops, its marker popup is hidden
        // and the map view is paused. In the region the Baidu view is paused and its popup hidden,
        // or the Google view is paused when no Baidu view exists.
        if(!LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            googleMap?.stopAnimation()
            MarkerInfoGoogleMapPopUp.hide()
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.onPause()
        }else if (baiduMapView != null) {
            baiduMapView?.onPause()
            MarkerInfoBaiduMapPopUp.hide()
        }else {
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onDestroy: the Baidu view resumes only in the China region when present;
        // otherwise the Google map view resumes.
        if(LocationUtils.isUserRegionInChina(activity as BaseActivity) && baiduMapView != null) {
            baiduMapView?.onResume()
        }else {
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.onResume()
        }
    }


    private fun bindMapToUI() {
        // Looked up before the region check, so baiduMapView is set in both branches; the Google
        // branch uses it only to hide it.
        baiduMapView = view?.findViewById<com.baidu.mapapi.map.MapView>(R.id.baiduMapView)
        // Shows exactly one map: in the China region the Baidu view is shown and the Google view
        // hidden, otherwise the reverse.
        if(LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.setVisibility(View.VISIBLE)
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.setVisibility(View.GONE)

            mBaiduMap = baiduMapView?.getMap()
            baiduMapView?.showZoomControls(false)
            mBaiduMap?.setMapType(com.baidu.mapapi.map.BaiduMap.MAP_TYPE_NORMAL)
            // The my-location layer is enabled only when GPS is on, a current location exists and
            // its latitude is not 0.0.
            mBaiduMap?.setMyLocationEnabled(
                if (!LocationUtils.isLocationGPSEnabled(activity as BaseActivity) || LocationUtils.currentLocation == null || LocationUtils.currentLocation?.latitude == 0.0) {
                    false
                } else {
                    true
                }
            );
            mBaiduMap?.uiSettings?.isCompassEnabled = false

            // One-finger panning is turned off, so single-finger drags scroll the page, while
            // pinch-zoom and rotation stay on.
            mBaiduMap?.uiSettings?.isScrollGesturesEnabled = false
            mBaiduMap?.uiSettings?.isZoomGesturesEnabled = true
            mBaiduMap?.uiSettings?.isRotateGesturesEnabled = true

            mBaiduMap?.setOnMapTouchListener(object : BaiduMap.OnMapTouchListener {
                override fun onTouch(event: MotionEvent?) {
                    // With two or more pointers, the NestedScrollView is asked to stop
                    // intercepting touches so the pinch reaches the map.
                    if (event?.pointerCount!! >= 2) {
                        requireView().findViewById<NestedScrollView>(R.id.scrolls)?.requestDisallowInterceptTouchEvent(
                            true
                        )
                    }
                }
            })


            // While the camera moves, isCameraMoving is true and the Baidu marker popup is
            // repositioned; when the move finishes, the flag is cleared and the popup is shown
            // again.
            mBaiduMap?.setOnMapStatusChangeListener(object :
                com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(p0: com.baidu.mapapi.map.MapStatus?) {
                    MarkerInfoBaiduMapPopUp.isCameraMoving = true
                }

                // The overload that also receives a reason code has an empty body.
                override fun onMapStatusChangeStart(p0: com.baidu.mapapi.map.MapStatus?, p1: Int) {
                }

                override fun onMapStatusChangeFinish(p0: com.baidu.mapapi.map.MapStatus?) {
                    MarkerInfoBaiduMapPopUp.isCameraMoving = false
                    MarkerInfoBaiduMapPopUp.show(mBaiduMap!!, baiduMapView?.rootView!!)
                }

                override fun onMapStatusChange(p0: com.baidu.mapapi.map.MapStatus?) {
                    MarkerInfoBaiduMapPopUp.isCameraMoving = true
                    MarkerInfoBaiduMapPopUp.show(mBaiduMap!!, baiduMapView?.rootView!!)
                }

            })
            // No markers are drawn here on the call from onActivityCreated, because mapLatLngtList
            // is still null then.
            if(mapLatLngtList!=null && mapLatLngtList!!.isNotEmpty() &&  mapLatLngtList!!.size>0) {
            drawMarkersBaiduMap()}
            // The camera goes to the device location when it is known and valid; otherwise it goes
            // to the configured default, with 0.0 for any coordinate that fails to parse.
            if(LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation!=null && LocationUtils.currentLocation?.latitude!=0.0){
                animateCamera(LocationUtils.currentLocation!!.latitude,LocationUtils.currentLocation!!.longitude)
                return
            }
            var dLatitude =0.0
            var dLongitude=0.0
            try{dLatitude = AppConfigManager.getInstance()
                .getConfigValue(requireContext(),ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()
            }catch (e: Exception){

            }

            try {
                dLongitude = AppConfigManager.getInstance()
                    .getConfigValue(requireContext(),ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()
            }catch (e: Exception){

            }
            animateCamera(dLatitude,dLongitude)
        }else{
            baiduMapView?.setVisibility(View.GONE)
            requireView().findViewById<ScrollableMapView>(R.id.map_view)?.setVisibility(View.VISIBLE)
            // Outside the region the Google map is requested only if it has not been obtained yet.
            if(googleMap==null) {
            requireView().findViewById<ScrollableMapView?>(R.id.map_view)?.getMapAsync(this)
            }
        }
    }

    private fun drawRouteForBaiduMap(
        from: com.baidu.mapapi.model.LatLng,
        to: com.baidu.mapapi.model.LatLng
    ) {

        // A new RoutePlanSearch is created for each route request.
        val mSearch: RoutePlanSearch = RoutePlanSearch.newInstance()

        // define the start and end points for route search
        val stNode: PlanNode = PlanNode.withLocation(from)
        val endNode: PlanNode = PlanNode.withLocation(to)
        // Driving route search between the two plan nodes; its result arrives in the listener
        // below.
        mSearch.drivingSearch(DrivingRoutePlanOption().from(stNode).to(endNode))
        //Driving path planning
        mSearch.setOnGetRoutePlanResultListener(object : OnGetRoutePlanResultListener {
            //Driving route result: draw the first route line
            override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?)  {
                if (drivingRouteResult != null) {
                    try {
                        polyLineBaiduList.clear()
                        // Only the first route line is used, and its way points become the
                        // polyline vertices.
                        if (drivingRouteResult.routeLines != null && drivingRouteResult.routeLines.size > 0) {
                            val routeLine: DrivingRouteLine =
                                drivingRouteResult.routeLines[0] as DrivingRouteLine

                            val allStep = routeLine.wayPoints
                            // Way points are added in the order the route line returns them.
                            if (allStep != null) for (step in allStep) {
                                polyLineBaiduList.add(
                                    com.baidu.mapapi.model.LatLng(
                                        step.location!!.latitude,
                                        step.location!!.longitude
                                    )
                                )
                            }

                        }

                        // The overlay is 12px wide and uses the blueEventColor resource. Any
                        // exception while building or adding it is reported to analytics and
                        // logged, and the map stays without a route line.
                        val polyLineOption =
                            com.baidu.mapapi.map.PolylineOptions().width(12)
                                .color(ContextCompat.getColor(activity!!, R.color.blueEventColor))
                                .points(polyLineBaiduList)

                        val mPolyline: Polyline =
                            mBaiduMap?.addOverlay(polyLineOption) as Polyline

                        mPolyline.setDottedLine(false)
                    }catch (e: Exception) {
                        HandleAnalyticsEvent.sendErrorEvent(EventConstants.SCREEN_ITENARY_DETAIL, e.toString())
                        VADLog.error(e)
                    }
                }

            }

            // Only driving searches are started, so the other route-result callbacks have empty
            // bodies.
            override fun onGetIndoorRouteResult(p0: IndoorRouteResult?) {

            }

            override fun onGetMassTransitRouteResult(p0: MassTransitRouteResult?) {

            }

            override fun onGetTransitRouteResult(p0: TransitRouteResult?) {

            }

            override fun onGetWalkingRouteResult(p0: WalkingRouteResult?) {

            }

            override fun onGetBikingRouteResult(p0: BikingRouteResult?) {

            }
        })
    }
}
