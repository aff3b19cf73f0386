/*
 * Shows nearby places both as a scrolling list inside a bottom sheet and as pins on a map, using
 * the Baidu map when the user's region is China and the Google map otherwise. Results arrive
 * through two LiveData streams on the view model: a full result replaces the list, sets up the
 * bottom sheet and redraws every pin, while a load-more page is appended to the list and its pins
 * are added to the map. The map is bound in onActivityCreated; the Baidu map is taken straight
 * from its view, while the Google map is only usable once onMapReady has run. Tapping a pin flags
 * the matching item, redraws the pins with that one highlighted, moves the camera to it and then
 * opens an info popup whose click goes back into the item click handler. A broadcast receiver,
 * registered in onCreate and removed in onDestroy, reruns the tab-selection flow, which reloads
 * data only while no full result has been shown.
 */
package com.belsalio.app.presentation.nearMe.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norrito.android.R
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoGoogleMapPopUp
import com.belsalio.app.corePlatform.customViews.dialog.PopupClickListener
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.SheetEnums
import com.belsalio.app.corePlatform.globals.location.DistanceComparatorBaiduMap
import com.belsalio.app.corePlatform.globals.location.DistanceComparatorGoogleMap
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.data.repositories.FilterSearchRepository
import com.belsalio.app.data.repositories.NearMeRepository
import com.belsalio.app.data.repositories.NearMeSearchRepository
import com.belsalio.app.data.repositories.SmartSearchRepository
import com.belsalio.app.domain.factory.NearMePagerViewModelFactory
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.NearMeUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.common.commonList.CommonResultListAdaptor
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.common.viewModel.FilterBaseViewModel
import com.belsalio.app.presentation.nearMe.viewModel.NearMePagerViewModel
import java.io.Serializable
import java.util.Collections

/**
 * Implements OnMapReadyCallback so the Google map is delivered to onMapReady, and
 * PopupClickListener so marker popups can open the tapped item. OnTabSelectListener is the entry
 * point that loads data.
 */
class NearMeListingPagerFragment : NearMeFilterBaseFragment(), OnTabSelectListener,
    OnMapReadyCallback, PopupClickListener {

    /**
     * Built lazily on first access. requireContext and requireActivity throw before the fragment
     * is attached, so the first access must come after attach. The cast throws unless the host
     * activity is a BaseActivity.
     */
    private val mNavNearMeViewModel: NearMePagerViewModel by viewModels {
        NearMePagerViewModelFactory(
            FavouritesUseCase(FavouritesRepository(requireContext())),
            requireActivity() as BaseActivity,
            NearMeUseCase(
                NearMeRepository(requireContext()),
                NearMeSearchRepository(requireContext())
            ),
            SmartSearchUseCase(
                SmartSearchRepository(requireContext()),
                FilterSearchRepository(requireContext())
            )
        )

    }

    /**
     * This hook and the three below it return null, so this fragment supplies no main, error,
     * network-error or skeleton view to the base class.
     */
    override fun getMainLayout(): View? {
        return null
    }

    override fun getErrorLayout(): View? {
        return null
    }

    override fun getNetworkErrorLayout(): View? {
        return null
    }

    override fun getSkeltonProgress(): View? {
        return null
    }


    /**
     * Assigned in onViewCreated before setObserverForResult runs, because both observers call
     * notify methods on it.
     */
    private lateinit var nearMeLandingResultAdaptor: CommonResultListAdaptor
    /**
     * Passed to the adapter when it is built and then changed in place, with a notify call after
     * each change. The observers and the bottom-of-list check in the scroll listener all read it.
     */
    private var mLandingResultList = mutableListOf<SmartListItems>()
    /**
     * Becomes true after the first full result has been handled in doRestSetting. After that,
     * onTabSelect no longer calls the API.
     */
    private var isResultAppearing=false
    /**
     * Passed to the Google and Baidu drawing methods when a load-more page arrives. It is true
     * after a full redraw, giving every new pin the selected icon, and false after a pin tap,
     * giving new pins the unselected icon.
     */
    private var isMarkersDrawnFirstTime = true
    private var baiduMapView: MapView? = null
    private var baiduMarker: com.baidu.mapapi.map.Marker? = null
    /**
     * Items currently shown as pins. It is replaced by each full result, and the marker click
     * handlers set isMarkerClicked on its elements. The drawing methods use it when no list is
     * passed.
     */
    private var mapLatLngtList: List<SmartListItems>? = ArrayList()
    private var mBaiduMap: BaiduMap? = null
    /**
     * Gates the one-time listener and camera setup in onMapReady and bindMapToUI, and the single
     * current-location marker. It becomes false only when the drawing methods add that marker,
     * which needs GPS enabled and a known location.
     */
    private var isFirstVisit = true
    private var googleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Only place pins are recorded here and in the Baidu list below. The current-location marker
     * is never added, so removePlaceMarkers leaves it on the map.
     */
    private val googlePlaceMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    private val baiduPlaceMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()

    /**
     * Removes every tracked pin from its map and then empties both lists, so a redraw does not
     * stack new pins on old ones.
     */
    private fun removePlaceMarkers() {
        googlePlaceMarkers.forEach { it.remove() }
        googlePlaceMarkers.clear()
        baiduPlaceMarkers.forEach { it.remove() }
        baiduPlaceMarkers.clear()
    }


    /**
     * Forwards only the item to the inherited item-click handler and passes null for its other
     * four arguments.
     */
    override fun onPopUpClick(item: SmartListItems) {
        onItemClick(item, null, null, null, null)
    }

    /**
     * A null or empty page does nothing. Otherwise only this page's items are drawn. Earlier pins
     * are not removed, so the map keeps every page loaded so far.
     */
    override fun madeChangesInAppForLoadMore(list: List<SmartListItems>?) {
        if (list != null && list.isNotEmpty()) {
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
                // With GPS enabled and a location whose latitude is not 0.0, the Google My
                // Location layer is turned off. The drawing methods add their own current-location
                // marker instead.
                if (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0) {
                    googleMap?.isMyLocationEnabled = false
                }
            }
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                drawMarkersBaiduMap(isMarkersDrawnFirstTime, list)
            } else {
                drawMarkerGoogleMap(isMarkersDrawnFirstTime, list)
            }
        }
    }

    override val baseViewModel: FilterBaseViewModel
        get() = mNavNearMeViewModel


    /**
     * Runs after onViewCreated, so bindMapToUI can use requireView and find both map containers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindMapToUI()
    }

    private var itemID: String? = null
    /**
     * Restores the bottom sheet state saved in AppConstants and dismisses any open Google or Baidu
     * popup. It also sets the global flag that marks the filter as first-time.
     */
    override fun onTabSelect(intent: Intent?) {
        setUIBottomSheet()
        MarkerInfoGoogleMapPopUp.reset()
        MarkerInfoBaiduMapPopUp.reset()
        AppConstants.isFilterFirstTime = true
        // Once a full result has appeared, later tab selections keep the current data instead of
        // requesting it again.
        if (!isResultAppearing) {
            callApi()
        }
    }


    /**
     * The order matters. The RecyclerView gets its scroll listener, its layout manager and its
     * adapter, and only then are the observers registered that push data into the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListingScrollListener()
        requireView().findViewById<RecyclerView>(R.id.rv_near_me_listing).layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL, false
            )
        nearMeLandingResultAdaptor =
            CommonResultListAdaptor(
                requireContext(),
                mLandingResultList,
                this,
                CommonResultListAdaptor.ADAPTER_TYPE_NEAR_ME,
                this
            )
        requireView().findViewById<RecyclerView?>(R.id.rv_near_me_listing)?.adapter = nearMeLandingResultAdaptor
        setObserverForResult()
    }

    private fun initListingScrollListener() {
        requireView().findViewById<RecyclerView>(R.id.rv_near_me_listing)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Fires for every scroll step and also after layout. The load-more request runs
                // only while showLoadMore is false. A null value or true skips it.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager: LinearLayoutManager? =
                        recyclerView.layoutManager as LinearLayoutManager?
                    if (baseViewModel.showLoadMore.value == false) {
                        // Load-more starts when the last fully visible row is the last row of the
                        // list. For example, with 20 rows a last visible position of 19 triggers
                        // the request, and 18 does not.
                        if (layoutManager?.findLastCompletelyVisibleItemPosition() == mLandingResultList.size - 1
                        ) { //bottom of list!
                            mNavNearMeViewModel.callApiForNearMeListingLoadMore()
                        }


                    }
                }
            })
    }


    /**
     * Registers two observers with the view lifecycle owner, so they stop when the view is
     * destroyed. One appends load-more pages and the other replaces the list with a full result.
     */
    private fun setObserverForResult() {
        mNavNearMeViewModel.loadListingResult.observe(
            viewLifecycleOwner, Observer {
                // The old size is captured before addAll so it can be used as the start of the
                // inserted range. For example, 20 rows plus a page of 10 gives
                // notifyItemRangeInserted(20, 10). A null page inserts nothing and reports a count
                // of 0.
                val index = mLandingResultList.size
                mLandingResultList.addAll(it ?: ArrayList<SmartListItems>())
                nearMeLandingResultAdaptor.notifyItemRangeInserted(index, it?.size ?: 0)
                madeChangesInAppForLoadMore(it)
            })

        // A null result is ignored. Otherwise the list is cleared and refilled, the whole adapter
        // is refreshed, and the sheet and map are updated through doRestSetting.
        mNavNearMeViewModel.resultsList.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            mLandingResultList.clear()
            mLandingResultList.addAll(it)
            nearMeLandingResultAdaptor.notifyDataSetChanged()
            doRestSetting(it)

        })
    }

    /**
     * Applies a full result to the sheet and the map. The sheet opens half-expanded only for a
     * non-empty result when the stored state is still SHEET_INITIAL. The list then replaces
     * mapLatLngtList, and doMapChanges redraws the pins.
     */
    override fun doRestSetting(it: ArrayList<SmartListItems>) {
        val bottomSheetBehavior =
            BottomSheetBehavior.from(this.requireView().findViewById<CoordinatorLayout>(R.id.bottom_sheet))
        val displayMetrics = resources.displayMetrics
        if (!it.isEmpty() && AppConstants.sheetExpandedType == SheetEnums.SHEET_INITIAL.value) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }

        // setBottomSheetCallback replaces the previous callback, so repeated results do not pile
        // up callbacks. Each settled state is written to AppConstants.sheetExpandedType, which
        // setUIBottomSheet later reads back.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The filter button is hidden on every state change, including dragging and
                // settling.
                requireView().findViewById<FloatingActionButton>(R.id.fab_filter).hide()
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomSheet.setBackgroundResource(R.drawable.drawable_rectangle_corner_white)
                        // The peek height depends on the last settled state: 135sdp after a full
                        // expansion and 28dp after a collapse. A half expansion only records the
                        // state and leaves the peek height and background as they were.
                        bottomSheetBehavior.peekHeight =
                            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._135sdp)
                        AppConstants.sheetExpandedType = SheetEnums.SHEET_FULL_EXPANDED.value
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomSheet.setBackgroundResource(R.drawable.drawable_round_corner_bottomsheet_bg)
                        bottomSheetBehavior.peekHeight =
                            resources.getDimensionPixelSize(R.dimen._28dp)
                        AppConstants.sheetExpandedType = SheetEnums.SHEET_COLLAPSED.value
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        AppConstants.sheetExpandedType = SheetEnums.SHEET_HALF_EXPANDED.value
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        isResultAppearing = true
        // An empty result clears the whole map, the current-location marker included. doMapChanges
        // then draws nothing, because it only draws for a non-empty list.
        if (it.isEmpty()) {

            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                mBaiduMap?.clear()
            } else {
                googleMap?.clear()
            }
        }
        mapLatLngtList = it
        doMapChanges()
    }

    /**
     * Reads the "item" and "radius" arguments. A missing radius throws at the non-null assertion,
     * and a missing item skips the request. Without arguments nothing is loaded.
     */
    private fun callApi() {
        if (arguments != null) {
            itemID = requireArguments().getString("item")
            radius = requireArguments().getString("radius")!!
            itemID?.let {
                mNavNearMeViewModel.getData(it, radius)
            }
        }
    }

    /**
     * Turns the stored sheet state back into a BottomSheetBehavior state. Any value other than
     * half or full expansion, SHEET_INITIAL included, collapses the sheet.
     */
    private fun setUIBottomSheet() {

        val bottomSheetBehavior: BottomSheetBehavior<CoordinatorLayout> =
            BottomSheetBehavior.from(this.requireView().findViewById(R.id.bottom_sheet))
        if (AppConstants.sheetExpandedType == SheetEnums.SHEET_HALF_EXPANDED.value) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        } else if (AppConstants.sheetExpandedType == SheetEnums.SHEET_FULL_EXPANDED.value) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

    }

    /*
   * Handle the Marker according to the Location Settings
   * */
    private fun doMapChanges() {
        // Used after a full result. It turns off the Google My Location layer when a location is
        // known, then redraws the pins from mapLatLngtList.
        if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
            if (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0) {
                googleMap?.isMyLocationEnabled = false
            }
        }
        // For a non-empty list, the old place pins are removed and the flag is reset to true.
        // Every pin then gets the selected icon, and the camera is fitted again.
        if (mapLatLngtList != null && !mapLatLngtList!!.isEmpty() && mapLatLngtList!!.size > 0) {
            removePlaceMarkers()
            isMarkersDrawnFirstTime = true
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                drawMarkersBaiduMap(true)
            } else {
                drawMarkerGoogleMap(true)
            }
        }
    }

    /**
     * The receiver is registered on the activity, not on the fragment, and stays registered until
     * onDestroy unregisters it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.registerReceiver(
            locationListingBroadcastReceiver,
            IntentFilter(AppConstants.LOCATION__LISTING_RECEIVER)
        )

    }

    /**
     * Stores the map for every other method to use. Listeners, the first pins and the first camera
     * move are set up only while isFirstVisit is true.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        if (isFirstVisit) {
            // Taps on the current-location marker are ignored because its title is compared.
            // Selection is matched on latitude alone, so every item with the tapped pin's latitude
            // is flagged. Returning true consumes the event, so the map's default centring and
            // info window do not run.
            googleMap?.setOnMarkerClickListener { marker ->
                if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                    mapLatLngtList?.let { items ->
                        items.forEach { item ->
                            item.isMarkerClicked = (item.latitude == marker.position?.latitude)
                        }
                    }
                    // Redraws all place pins in selection mode, then recentres the camera. The
                    // popup opens when that animation finishes.
                    isMarkersDrawnFirstTime = false
                    removePlaceMarkers()
                    drawMarkerGoogleMap(false)
                    animateSelectedMarker(marker)
                }
                true
            }
            // A tap on empty map clears the popup's camera-moving flag and dismisses any open
            // popup.
            googleMap?.setOnMapClickListener {
                MarkerInfoGoogleMapPopUp.isCameraMoving = false
                MarkerInfoGoogleMapPopUp.reset()
            }

            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            googleMap?.uiSettings?.isCompassEnabled = false

            //adding the map markers
            if (mapLatLngtList != null && !mapLatLngtList!!.isEmpty() && mapLatLngtList!!.size > 0) {
                isMarkersDrawnFirstTime = true
                drawMarkerGoogleMap(true)
            }
            // Move the camera to the current location, or else to the configured default position
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
                // With GPS enabled and a location whose latitude is not 0.0, the camera goes to
                // the user, and the return skips the configured default position.
                if (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0) {
                    animateCamera(LocationUtils.currentLocation!!.latitude, LocationUtils.currentLocation!!.longitude)
                    return
                }
            }
            // Reads the default latitude from config. Any failure to read or parse it, for example
            // a non-numeric value, falls back to 0.0. The longitude below follows the same rule.
            val lat: Double =
                try {
                    AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        ConfigConstants.DEFAULT_MAP_LATITUDE
                    ).toDouble()
                } catch (e: Exception) {
                    0.0
                }
            val lng: Double =
                try {
                    AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        ConfigConstants.DEFAULT_MAP_LONGITUDE
                    ).toDouble()
                } catch (e: Exception) {
                    0.0
                }
            animateCamera(lat, lng)

        }
    }

    /**
     * Draws the drawable into an ARGB_8888 bitmap at its intrinsic size, so vector resources can
     * be used as Google marker icons. The non-null assertion throws if the resource cannot be
     * loaded.
     */
    fun getBitmapDescriptorFromRes(context: Context, resId: Int): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(context, resId)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bm = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bm)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bm)
    }

    /**
     * On the Google map the camera moves to the point with the app's default zoom, a bearing of 90
     * degrees and a tilt of 30 degrees. On the Baidu map it only recentres, keeping the current
     * zoom. Any exception is logged and not rethrown.
     */
    private fun animateCamera(lat: Double, lng: Double) {
        val position = CameraPosition.Builder().target(LatLng(lat, lng))
            .zoom(AppConstants.MAP_DEFAULT_ZOOM)                     //Zoom the level of the camera
            .bearing(90F)
            .tilt(30F)
            .build()
        try {
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                val update = MapStatusUpdateFactory.newLatLng(com.baidu.mapapi.model.LatLng(lat, lng))
                mBaiduMap?.animateMapStatus(update)
            } else {
                position?.let {
                    CameraUpdateFactory.newCameraPosition(it)?.let { update ->
                        googleMap?.animateCamera(
                            update
                        )
                    }
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    /**
     * Unregisters the receiver registered in onCreate and passes the destroy on to whichever map
     * is in use for the region.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(locationListingBroadcastReceiver)
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.onDestroy()
        } else {
            mapFragment?.onDestroy()
        }
    }

    /**
     * Dismisses the popup of the active map, then passes the pause on to that map's view or
     * fragment. onResume passes the resume on in the same way.
     */
    override fun onPause() {
        super.onPause()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            MarkerInfoBaiduMapPopUp.reset()
        } else {
            MarkerInfoGoogleMapPopUp.reset()
        }
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.onPause()
        } else {
            mapFragment?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.onResume()
        } else {
            mapFragment?.onResume()
        }
    }

    /**
     * Shows the map container for the user's region and hides the other. For the Baidu map the map
     * object is read from its view and the one-time setup runs. For the Google map an async map
     * request is made that ends in onMapReady.
     */
    private fun bindMapToUI() {
        baiduMapView = view?.findViewById(R.id.baidu_map_view)
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rel_google_map).visibility =
                View.GONE
            baiduMapView?.showZoomControls(false)
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            mBaiduMap?.uiSettings?.isCompassEnabled = false
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                mBaiduMap?.isMyLocationEnabled = false
            }
            // From here on mBaiduMap holds the view's map, and the listener setup and camera moves
            // below work on that object.
            mBaiduMap = baiduMapView?.map
            baiduMapView?.showZoomControls(false)
            if (isFirstVisit) {
                // Same selection flow as the Google click handler: title check, latitude match,
                // full redraw in selection mode, then a camera move that ends by showing the
                // popup.
                mBaiduMap?.setOnMarkerClickListener { marker ->
                    if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                        mapLatLngtList?.let { items ->
                            items.forEach { item ->
                                item.isMarkerClicked =
                                    (item.latitude == marker.position?.latitude)
                            }
                        }
                        isMarkersDrawnFirstTime = false
                        removePlaceMarkers()
                        drawMarkersBaiduMap(false)
                        animateSelectedMarkerBaidu(marker)
                    }
                    false
                }

                mBaiduMap?.uiSettings?.isCompassEnabled = false
                // Move the camera to the current location, or else to the configured default position
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
                    if (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0) {
                        animateCamera(
                            LocationUtils.currentLocation!!.latitude,
                            LocationUtils.currentLocation!!.longitude
                        )
                        return
                    }
                }
                // The default position comes from config, and each coordinate falls back to 0.0 if
                // it cannot be read or parsed.
                val lat: Double = try {
                    AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        ConfigConstants.DEFAULT_MAP_LATITUDE
                    ).toDouble()
                } catch (e: Exception) {
                    0.0
                }
                val lng: Double = try {
                    AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        ConfigConstants.DEFAULT_MAP_LONGITUDE
                    ).toDouble()
                } catch (e: Exception) {
                    0.0
                }
                animateCamera(lat, lng)

            }


        } else {
            baiduMapView?.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rel_google_map).visibility =
                View.VISIBLE
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) googleMap?.isMyLocationEnabled =
                false
            // The fragment is looked up and the map requested only while no Google map is held, so
            // a later rebind does not ask again. The cast throws unless R.id.map is a
            // SupportMapFragment.
            if (googleMap == null) {
                mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
                mapFragment?.getMapAsync(this)
            }
        }
    }


    /**
     * Recentres the Baidu map on the tapped marker. A status-change listener, replacing any
     * earlier one, opens the marker's popup once the movement finishes.
     */
    private fun animateSelectedMarkerBaidu(marker: com.baidu.mapapi.map.Marker) {
        val update = MapStatusUpdateFactory.newLatLng(
            com.baidu.mapapi.model.LatLng(
                marker.position.latitude,
                marker.position.longitude
            )
        )
        mBaiduMap?.animateMapStatus(update)
        mBaiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(mapStatus: MapStatus) {
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus, i: Int) {}
            override fun onMapStatusChange(mapStatus: MapStatus) {
            }

            // Clears the popup's camera-moving flag first. The popup is created only for place
            // markers, not for the current-location marker.
            override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
                MarkerInfoBaiduMapPopUp.isCameraMoving = false
                if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                    MarkerInfoBaiduMapPopUp.create(
                        requireActivity(),
                        marker,
                        this@NearMeListingPagerFragment
                    )?.show(
                        mBaiduMap!!, requireView().findViewById(R.id.baidu_map_view)
                    )
                }
            }
        })

    }

    /**
     * Animates the Google camera to the marker. The popup is opened in onFinish. onCancel does
     * nothing, so an interrupted animation shows no popup.
     */
    private fun animateSelectedMarker(marker: com.google.android.gms.maps.model.Marker) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(marker.position!!.latitude, marker.position!!.longitude)), object :
                GoogleMap.CancelableCallback {
                override fun onFinish() {
                    MarkerInfoGoogleMapPopUp.isCameraMoving = false
                    if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                        MarkerInfoGoogleMapPopUp.create(
                            requireActivity(),
                            marker,
                            this@NearMeListingPagerFragment
                        )?.show(
                            googleMap!!, requireView().findViewById(R.id.rel_google_map)
                        )
                    }
                }

                override fun onCancel() {}
            })
    }

    /*Routine to draw the markers on google map on animate the google map camera*/
    private fun drawMarkerGoogleMap(
        isDrawFirstTime: Boolean,
        mapLatLngtList: List<SmartListItems>? = this.mapLatLngtList
    ) {
        // With isDrawFirstTime true every pin gets the selected icon, and afterwards the camera is
        // fitted to one place plus the current location. With false only flagged items get the
        // selected icon, and each flag is cleared once its pin is drawn. Without a list argument
        // it draws the mapLatLngtList field.
        val markersList = mutableListOf<com.google.android.gms.maps.model.Marker>()
        mapLatLngtList?.forEach { items ->
            var marker: com.google.android.gms.maps.model.Marker? = null
            // Items without both coordinates get no pin, but the current-location check below
            // still runs for them.
            if (items.latitude != null && items.longitude != null) {
                if (isDrawFirstTime) {
                    marker = googleMap?.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                items.latitude!!,
                                items.longitude!!
                            )
                        ).title(items.name)
                            .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin))
                    )
                } else {
                    marker = if (items.isMarkerClicked == true) {
                        googleMap?.addMarker(
                            MarkerOptions()
                                .position(
                                    LatLng(
                                        items.latitude!!,
                                        items.longitude!!
                                    )
                                )
                                .title(items.name)
                                .icon(
                                    getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_selected_pin)
                                )
                        )
                    } else {
                        googleMap?.addMarker(
                            MarkerOptions()
                                .position(
                                    LatLng(
                                        items.latitude!!,
                                        items.longitude!!
                                    )
                                )
                                .title(items.name)
                                .icon(
                                    getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_unselceted_pin)
                                )
                        )
                    }
                    // Clears the flag on the list element at this item's index, so the next redraw
                    // starts with no selection.
                    val indexOBJ = mapLatLngtList.indexOf(items)
                    mapLatLngtList[indexOBJ]?.isMarkerClicked = false
                }
                // Each pin carries its item in the tag, so code that receives the marker can reach
                // the item.
                marker?.tag = items
                if (marker != null) {
                    markersList.add(marker)
                    googlePlaceMarkers.add(marker)
                }

            }

            //Adding Current Location Marker
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
                // The current-location marker is added at most once per fragment instance, during
                // the first loop pass that finds GPS enabled and a known location. Its title is
                // set after adding, and later code uses that title to pick it out.
                if (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0) {
                    if (isFirstVisit) {
                        val markerCurrentLoc = googleMap?.addMarker(
                            MarkerOptions().position(
                                LatLng(
                                    LocationUtils.currentLocation!!.latitude,
                                    LocationUtils.currentLocation!!.longitude
                                )
                            )
                                .icon(
                                    getBitmapDescriptorFromRes(
                                        requireActivity(),
                                        R.drawable.ic_current_location
                                    )
                                )
                        )
                        if (markerCurrentLoc != null) {
                            markerCurrentLoc.title =
                                activity?.resources?.getString(R.string.current_location)
                            markersList.add(markerCurrentLoc)
                        }
                        isFirstVisit = false
                    }
                }
            }
            if (!isDrawFirstTime) {
                if (items.isMarkerClicked == true) {
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(items.latitude!!, items.longitude!!)))
                }
            }

        }

        // Camera fitting happens only on a full draw that placed at least one marker, and only
        // with a known current location.
        if (isDrawFirstTime && markersList.isNotEmpty()) {
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
                if (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0) {
                    val builder = LatLngBounds.Builder()
                    // The current location marker is left out of the sort so the nearest place is found
                    val marker = markersList.firstOrNull {
                        it.title == activity?.resources?.getString(R.string.current_location)
                    }
                    if (marker != null) {
                        markersList.remove(marker)
                    }
                    val currentLocationMarker = LatLng(
                        LocationUtils.currentLocation!!.latitude,
                        LocationUtils.currentLocation!!.longitude
                    )
                    // The comparator is built around the user's position. The first element after
                    // sorting, together with the user's position, forms the bounds.
                    Collections.sort(markersList, DistanceComparatorGoogleMap(currentLocationMarker))
                    builder.include(markersList[0].position)
                    builder.include(
                        LatLng(
                            LocationUtils.currentLocation!!.latitude,
                            LocationUtils.currentLocation!!.longitude
                        )
                    )
                    if (marker != null) {
                        markersList.add(marker)
                    }
                    val bounds = builder.build()
                    val width = resources.displayMetrics.widthPixels
                    val height = resources.displayMetrics.heightPixels
                    // Padding is a quarter of the screen width. For example, a width of 1080 px
                    // gives 270 px on each side.
                    val padding = (width * 0.25).toInt()
                    // The bounds are fitted into a viewport the size of the whole screen, not the
                    // size of the map view.
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding))
                }
            }
        }
    }


    /*Method to draw the markers on baidu map and animate the map to fit them*/
    private fun drawMarkersBaiduMap(
        isDrawFirstTime: Boolean,
        mapLatLngtList: List<SmartListItems>? = this.mapLatLngtList
    ) {
        // Mirrors the Google drawing for the Baidu map. Pins are red when drawn in full or when
        // selected, and grey otherwise. Each item is stored as Serializable in the marker's
        // extraInfo Bundle under AppConstants.MARKER_ITEM.
        val markersList = mutableListOf<com.baidu.mapapi.map.Marker>()
        mapLatLngtList?.forEach { items ->
            if (items.latitude != null && items.longitude != null) {
                if (isDrawFirstTime) {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(
                            com.baidu.mapapi.model.LatLng(
                                items.latitude!!,
                                items.longitude!!
                            )
                        ).title(items.name)
                            .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red))
                    ) as com.baidu.mapapi.map.Marker
                } else {
                    if (items.isMarkerClicked == true) {
                        baiduMarker = mBaiduMap?.addOverlay(
                            com.baidu.mapapi.map.MarkerOptions()
                                .position(
                                    com.baidu.mapapi.model.LatLng(
                                        items.latitude!!,
                                        items.longitude!!
                                    )
                                )
                                .title(items.name)
                                .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red))
                        ) as com.baidu.mapapi.map.Marker
                    } else {
                        baiduMarker = mBaiduMap?.addOverlay(
                            com.baidu.mapapi.map.MarkerOptions()
                                .position(
                                    com.baidu.mapapi.model.LatLng(
                                        items.latitude!!,
                                        items.longitude!!
                                    )
                                )
                                .title(items.name)
                                .icon(
                                    com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_selected_pin_grey
                                    )
                                )
                        ) as com.baidu.mapapi.map.Marker
                    }
                    val indexOBJ = mapLatLngtList.indexOf(items)
                    mapLatLngtList[indexOBJ]?.isMarkerClicked = false
                }
                val baiduMarkerBundle = Bundle()
                // The cast throws if the item is not Serializable.
                baiduMarkerBundle.putSerializable(AppConstants.MARKER_ITEM, items as Serializable)
                baiduMarker?.extraInfo = baiduMarkerBundle
                if (baiduMarker != null) {
                    markersList.add(baiduMarker!!)
                    baiduPlaceMarkers.add(baiduMarker!!)
                }

            }

            //Adding Current Location Marker
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
                if (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0) {
                    if (isFirstVisit) {
                        // The overlay is first given the item's name as its title. That title is
                        // then replaced with the current-location string, which the click handler
                        // and the bounds code compare against.
                        baiduMarker = mBaiduMap?.addOverlay(
                            com.baidu.mapapi.map.MarkerOptions().position(
                                com.baidu.mapapi.model.LatLng(
                                    LocationUtils.currentLocation!!.latitude,
                                    LocationUtils.currentLocation!!.longitude
                                )
                            ).title(items.name)
                                .icon(
                                    com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(
                                        R.drawable.ic_current_location_baidu
                                    )
                                )
                        ) as com.baidu.mapapi.map.Marker
                        if (baiduMarker != null) {
                            baiduMarker!!.title =
                                activity?.resources?.getString(R.string.current_location)
                            markersList.add(baiduMarker!!)
                        }
                        isFirstVisit = false
                    }
                }
            }

            //markers in the current display of map
            val builder = com.baidu.mapapi.model.LatLngBounds.Builder()
            if (markersList.isNotEmpty()) {
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null) {
                    if (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0) {

                        // The current-location marker is left out of the sort and added back
                        // afterwards, the same as in the Google drawing.
                        val markerToSubtract = markersList.firstOrNull {
                            it.title == activity?.resources?.getString(R.string.current_location)
                        }
                        if (markerToSubtract != null) {
                            markersList.remove(markerToSubtract)
                        }
                        val currentLocationMarker = com.baidu.mapapi.model.LatLng(
                            LocationUtils.currentLocation!!.latitude,
                            LocationUtils.currentLocation!!.longitude
                        )
                        Collections.sort(markersList, DistanceComparatorBaiduMap(currentLocationMarker))

                        builder.include(markersList[0].position)
                        builder.include(
                            com.baidu.mapapi.model.LatLng(
                                LocationUtils.currentLocation!!.latitude,
                                LocationUtils.currentLocation!!.longitude
                            )
                        )
                        if (markerToSubtract != null) {
                            markersList.add(markerToSubtract)
                        }
                    }
                }
            }


            val bounds = builder.build()
            // forEach is inline, so this return leaves drawMarkersBaiduMap entirely, and the
            // remaining items are not drawn once the view is gone.
            if (view == null) {
                return
            }
            // Updating the camera view according to the bounds which contains the
            // markers on the map and the current location
            view?.let {
                val height = it.height
                val width = it.width
                // The camera moves only when the fragment's view has been measured. Before layout
                // its width and height are 0, so no update is sent.
                if (height > 0) {
                    if (width > 0) {
                        val update = MapStatusUpdateFactory.newLatLngBounds(bounds, width, height)
                        mBaiduMap?.animateMapStatus(update)
                    }
                }
            }
        }
    }

    /**
     * Starts as "10" and is replaced with the "radius" argument on every callApi run.
     */
    private var radius = "10"
    /**
     * Reacts only to the LOCATION__LISTING_RECEIVER action and reruns onTabSelect with no intent.
     * That action is the same one the IntentFilter in onCreate registers for.
     */
    private val locationListingBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when {
                intent?.action == AppConstants.LOCATION__LISTING_RECEIVER -> {
                    onTabSelect(null)

                }
            }
        }
    }


}
