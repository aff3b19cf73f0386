/*
 * Renders the "about" tab of an itinerary detail from values passed in the fragment arguments:
 * event-type chips, highlights, a description with a read-more button, title and subtitle, a
 * full-map button, a booking button and flexi-visual cards. It also puts location pins on either a
 * Baidu map or a Google map, chosen on each call by LocationUtils.isUserRegionInChina.
 * onActivityCreated forwards onCreate to the Google map view, then calls bindMapToUI to pick and
 * configure the map, then bindUIView to read the arguments. The pins are driven by the shared
 * mapLatLngtList: a marker tap sets its isMarkerClicked flags, the pins are redrawn, and the
 * camera animates to the tapped marker before a popup opens. The lifecycle overrides pass pause,
 * resume and destroy on to whichever map view is active.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.nostra13.universalimageloader.core.ImageLoader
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
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.presentation.common.activities.ReadMoreActivity
import com.belsalio.app.presentation.common.commoninterface.OnTabSelectListener
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.detail.dinningDetail.adapter.DinningHightLightAdapter
import com.belsalio.app.presentation.detail.dinningDetail.adapter.EventTypeAdapter
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import java.io.Serializable
import java.util.ArrayList
import com.belsalio.app.corePlatform.globals.common.base.isCutAt

/**
 * Tab page that is also the Google map ready callback and a tab-selection listener. All of its
 * views are found by id in the fragment's own view, so most methods need that view to exist.
 */
class ItineraryAboutFragment : BaseFragment(), OnMapReadyCallback, OnTabSelectListener {
    /**
     * Null until onMapReady delivers the map. While it is null, bindMapToUI requests the map again
     * and every Google map call made through ?. does nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Holds the Google marker added most recently. Each marker added in drawMarkerGoogleMap
     * overwrites it before being copied into that call's local list.
     */
    private var marker: com.google.android.gms.maps.model.Marker? = null
    /**
     * Read from the KEY_ITEM_ID argument and sent on to ReadMoreActivity.
     */
    var itemId: String? = null
    /**
     * Flexi-visual components read from the KEY_FLEXI_VISUAL argument. One card is inflated per
     * entry.
     */
    var flexiVisualList: ArrayList<ComponentData> = ArrayList()
    /**
     * Pin data from the ABOUT_MAP_LIST argument. Each entry gives a position, a title (location)
     * and an isMarkerClicked flag. Marker taps set the flags, and a redraw that is not the first
     * draw clears them again.
     */
    private var mapLatLngtList: List<SimilarSearchMapData> = ArrayList()
    /**
     * Set only in the China branch of bindMapToUI, so outside that branch it stays null and the
     * Baidu calls made through ?. do nothing.
     */
    private var baiduMapView: MapView? = null
    /**
     * Map object taken from baiduMapView. drawMarkersBaiduMap and animateCamera draw and move it
     * only after bindMapToUI has assigned it.
     */
    private var mBaiduMap: BaiduMap? = null
    /**
     * While true, bindMapToUI registers the Baidu marker click listener.
     */
    private var isFirstVisit = true
    /**
     * Holds the Baidu overlay added most recently. drawMarkersBaiduMap copies it into its local
     * marker list after each add.
     */
    private var baiduMarker: Marker? = null

    override fun getLayoutId(): Int = R.layout.layout_fragment_itinerary_pager
    /**
     * No view model backs this fragment. All of its data arrives through the arguments bundle.
     */
    override fun getViewModel(): BaseViewModel? = null

    /**
     * Event types from the EVENT_LIST argument, shown as wrapping chips in rv_event_type.
     */
    var _eventTypeList: List<ContentType> = ArrayList()
    /**
     * Highlights from the HIGH_LIGHT_LIST argument, shown as a vertical list inside
     * constraint_high_light.
     */
    private var mHighlightList: List<Highlights> = ArrayList()
    private var mDinningHightLightAdapter: DinningHightLightAdapter? = null

    /**
     * No main, skeleton, error or network-error layouts are given to the base fragment for this
     * page.
     */
    override fun getMainLayout(): View? = null
    override fun getSkeltonProgress(): View? = null

    override fun getErrorLayout(): View? = null
    override fun getNetworkErrorLayout(): View? = null

    /**
     * Replays the entrance animation each time the tab is selected. The view is reset to fully
     * transparent and 30dp lower, then faded in and slid back to 0 over
     * GENERAL_ANIMATION_DURATION. The intent is ignored, and nothing happens while the fragment
     * has no view.
     */
    override fun onTabSelect(intent: Intent?) {
        if (view != null) {
            // The start values must be set before animate() runs, or there would be nothing to
            // animate when the view is already visible in place.
            view!!.alpha = 0f
            view!!.translationY = resources.getDimension(R.dimen._30dp)
            // Both calls return the same ViewPropertyAnimator for this view, so alpha and
            // translation run together.
            view!!.animate().alpha(1f).setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
            view!!.animate().translationY(0f).setDuration(AppConstants.GENERAL_ANIMATION_DURATION)
        }
    }

    /**
     * Order matters here: the Google map view gets onCreate before any getMapAsync call, and
     * bindMapToUI sets mBaiduMap before bindUIView can draw Baidu pins. The call reads view!!, so
     * it expects the fragment view to exist already.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var googleMapView = view!!.findViewById(R.id.map_view) as ScrollableMapView?
        if (googleMapView != null) {
            googleMapView!!.onCreate(savedInstanceState)
        }
        // Hidden by default. bindUIView shows it again only when the page data carries an
        // itinerary map href.
        val btnItineraryMap = view!!.findViewById(R.id.btn_itinnerary_map) as AppCompatButton
        btnItineraryMap.visibility = View.GONE

        bindMapToUI()
        bindUIView()
    }

    /**
     * One-shot guard for the description layout listener. The first layout pass sets it to false,
     * so the read-more check runs only once.
     */
    private var expandable: Boolean? = true
    /**
     * Label for the full-map button: the MAP_CTA_LEBEL argument, or the VIEW_FULL_TINERARY config
     * value when that argument is null or empty.
     */
    var ctaLevel: String? = null
    /**
     * Page data from the PAGE_FIELD_DATA argument. It starts as an empty PageFieldsData, and the
     * booking and map click handlers and the read-more intent read it later.
     */
    private var _data: PageFieldsData = PageFieldsData()

    /**
     * These are kept as fields because the read-more click handler reads them long after
     * bindUIView has returned.
     */
    var descr: String? = null; var label: String? = null; var pageTitle: String? = null
    /**
     * Reads each optional argument on its own and fills only the sections whose values are
     * present. A missing or empty value leaves that section at the visibility the layout gives it.
     * The casts check only the outer collection type, because Kotlin generics are erased at run
     * time.
     */
    private fun bindUIView() {
        if (arguments != null) {
            if (arguments?.getSerializable(AppConstants.EVENT_LIST) != null) {
                _eventTypeList =
                    arguments?.getSerializable(AppConstants.EVENT_LIST) as List<ContentType>
                if (_eventTypeList != null) {
                    if (!_eventTypeList.isNullOrEmpty()) {
                        (view!!.findViewById(R.id.rv_event_type) as RecyclerView).visibility =
                            View.VISIBLE
                        var layoutManager: RecyclerView.LayoutManager
                        // Flexbox in ROW direction with FLEX_START lays the chips out left to
                        // right and wraps them onto new lines, left-aligned.
                        layoutManager = FlexboxLayoutManager(requireContext())
                        (layoutManager as FlexboxLayoutManager).flexDirection = FlexDirection.ROW
                        (layoutManager as FlexboxLayoutManager).justifyContent =
                            JustifyContent.FLEX_START

                        (view!!.findViewById(R.id.rv_event_type) as RecyclerView).layoutManager =
                            layoutManager
                        (view!!.findViewById(R.id.rv_event_type) as RecyclerView).adapter =
                            EventTypeAdapter(
                                _eventTypeList!!
                            )
                    }
                }
            }

            if (arguments?.getSerializable(AppConstants.HIGH_LIGHT_LIST) != null) {
                mHighlightList =
                    arguments?.getSerializable(AppConstants.HIGH_LIGHT_LIST) as List<Highlights>

                if (mHighlightList != null) {
                    if (!mHighlightList.isNullOrEmpty()) {
                        (view!!.findViewById(R.id.constraint_high_light) as ConstraintLayout).visibility =
                            View.VISIBLE
                        // The adapter is kept in a field. Here it only backs rv_heighlight_type
                        // with a plain vertical LinearLayoutManager.
                        mDinningHightLightAdapter =
                            DinningHightLightAdapter(requireContext(), mHighlightList!!)
                        (view!!.findViewById(R.id.rv_heighlight_type) as RecyclerView).layoutManager =
                            LinearLayoutManager(requireContext())
                        (view!!.findViewById(R.id.rv_heighlight_type) as RecyclerView).adapter =
                            mDinningHightLightAdapter
                    }
                }
            }
            if (arguments!!.getString(AppConstants.KEY_ITEM_ID) != null) {
                itemId = arguments!!.getString(AppConstants.KEY_ITEM_ID)!!
            }
            // The Google path is the same whether the list is empty or not: it requests the map,
            // and onMapReady then draws pins or centers on the default. On the Baidu path an empty
            // list still calls drawMarkersBaiduMap, which then centers on GPS or on the configured
            // default. If this argument is absent, nothing is drawn here.
            if (arguments?.getSerializable(AppConstants.ABOUT_MAP_LIST) != null) {
                mapLatLngtList =
                    arguments?.getSerializable(AppConstants.ABOUT_MAP_LIST) as List<SimilarSearchMapData>
                if (mapLatLngtList.isNotEmpty()) {
                    if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                        drawMarkersBaiduMap(true)
                    } else {
                        // onMapReady fires asynchronously, after mapLatLngtList already holds the
                        // list, so it draws the pins.
                        val mapFragment =
                            view!!.findViewById(R.id.map_view) as ScrollableMapView?
                        mapFragment?.getMapAsync(this@ItineraryAboutFragment)
                    }
                } else {
                    if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                        // bindMapToUI runs again before centering, which resets both popups and
                        // registers the Baidu listeners once more.
                        bindMapToUI()
                        drawMarkersBaiduMap(true)
                    } else {
                        val mapFragment =
                            view!!.findViewById(R.id.map_view) as ScrollableMapView?
                        mapFragment?.getMapAsync(this@ItineraryAboutFragment)
                    }
                }
            }
            descr = arguments?.getString(AppConstants.DESCRIPTION)

            // HTML tags are stripped before display. The layout listener below is still added when
            // there is no description.
            if (descr != null) {
                if (!descr.isNullOrEmpty()) {
                    (view!!.findViewById(R.id.tv_descriptions) as TextView).visibility =
                        View.VISIBLE
                    (view!!.findViewById(R.id.tv_descriptions) as TextView).text =
                        AppUtil.removeHTMLTags(descr.toString())
                }
            }
            (view!!.findViewById(R.id.tv_descriptions) as TextView).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // The listener is never removed, so this runs on every layout pass. Waiting
                    // for layout is needed because the line count that isCutAt checks exists only
                    // after the TextView has been measured.
                    override fun onGlobalLayout() {
                        if (expandable!!) {
                            expandable = false
                            // Read more appears only when the 7-line description is cut (its
                            // seventh line is ellipsized); 6 or 7 full lines leave it hidden.
                            if ((view!!.findViewById(R.id.tv_descriptions) as TextView).isCutAt(7)) {
                                // The read-more button label comes from the READ_MORE_TITLE config
                                // value, not from the arguments.
                                view!!.findViewById<AppCompatButton>(R.id.btn_read_more).text =
                                    AppConfigManager.getInstance()
                                        .getConfigValue(requireContext(), ConfigConstants.READ_MORE_TITLE)
                                view!!.findViewById<AppCompatButton>(R.id.btn_read_more).visibility = View.VISIBLE
                            }
                        }
                    }
                })
            // Everything in this block, including the booking button, depends on PAGE_FIELD_DATA
            // being present. Without it the booking button keeps its layout state and has no click
            // listener.
            if (arguments!!.getSerializable(AppConstants.PAGE_FIELD_DATA) != null) {
                _data =
                    arguments!!.getSerializable(AppConstants.PAGE_FIELD_DATA) as PageFieldsData
                // The full-map button is shown and wired only when itineraryMapUrl has a non-empty
                // href.
                if (!_data?.itineraryMapUrl?.value?.href.isNullOrEmpty()) {
                    view!!.findViewById<AppCompatButton>(R.id.btn_itinnerary_map).visibility =
                        View.VISIBLE
                    ctaLevel = arguments?.getString(AppConstants.MAP_CTA_LEBEL);

                    if (ctaLevel.isNullOrEmpty()) {
                        ctaLevel = AppConfigManager.getInstance()
                            .getConfigValue(activity!!, ConfigConstants.VIEW_FULL_TINERARY)
                    }
                    view!!.findViewById<AppCompatButton>(R.id.btn_itinnerary_map).setText(
                        ctaLevel
                    )
                    view!!.findViewById<AppCompatButton>(R.id.btn_itinnerary_map)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // A null href throws here and lands in the catch below, so the tap
                                // only logs the error and opens nothing.
                                try {
                                    val url = _data?.itineraryMapUrl?.value?.href
                                        ?: throw NullPointerException()

                                    // DetailActivity receives the WEB_VIEW screen id and the URL.
                                    val _bundle = Bundle()
                                    _bundle.putSerializable(
                                        AppConstants.SCREEN_ID,
                                        ScreenEnums.WEB_VIEW.value
                                    )
                                    _bundle.putSerializable(AppConstants.WEB_URL, url)

                                    UINavigationUtil.launchActivity(
                                        requireActivity(),
                                        DetailActivity::class.java,
                                        _bundle
                                    )
                                } catch (e: Exception) {
                                    VADLog.error(e)
                                }
                            }
                        })
                }


                // The booking link is resolved in a fixed order: primaryCTAs url, then primaryCTAs
                // href, then onlineBookingLink url, then onlineBookingLink href. For example, if
                // the primary url is empty but the primary href is set, that href is used with the
                // primary linktype.
                var cta_url: String? = _data.primaryCTAs?.value?.url
                var cta_title: String? = AppConstants.EMPTY_STRING
                var linkType: String? = AppConstants.EMPTY_STRING
                // The button text is always the ONLINE_BOOKING_LABEL config value, whichever
                // source supplies the link.
                cta_title = AppConfigManager.getInstance()
                    .getConfigValue(requireContext(), ConfigConstants.ONLINE_BOOKING_LABEL)
                // linkType follows the source: it is the primary linktype unless both primary
                // fields are empty. In that case it switches to the onlineBookingLink linktype,
                // and it keeps that value even when the href fallback is used.
                linkType = _data.primaryCTAs?.value?.linktype
                if (cta_url.isNullOrEmpty()) {
                    cta_url = _data.primaryCTAs?.value?.href
                }
                if (cta_url.isNullOrEmpty()) {
                    cta_url = _data.onlineBookingLink?.value?.url
                    linkType = _data.onlineBookingLink?.value?.linktype
                }

                if (cta_url.isNullOrEmpty()) {
                    cta_url = _data.onlineBookingLink?.value?.href
                }

                // The booking area is shown only when a link was found. The listener below is
                // still attached, but it does nothing when cta_url is empty.
                if (!cta_url.isNullOrEmpty()) {
                    (view!!.findViewById(R.id.layout_buys) as ConstraintLayout).visibility =
                        View.VISIBLE
                    (view!!.findViewById(R.id.btn_buy_tickets) as AppCompatButton).text =
                        cta_title
                }

                (view!!.findViewById(R.id.btn_buy_tickets) as AppCompatButton).setOnClickListener(
                    object : View.OnClickListener {
                        // cta_url, linkType and cta_title are captured by reference, so the values
                        // resolved above are the ones used at tap time. An "external" linktype
                        // (any letter case) opens the system browser. Any other value sends
                        // analytics and opens the link in-app.
                        override fun onClick(v: View?) {
                            if (!cta_url.isNullOrEmpty()) {
                                if (linkType.equals("external",true)) {
                                    AppUtil.openBrowswer(activity!!, cta_url?:AppConstants.EMPTY_STRING)
                                } else {
                                    // A missing product name falls back to an empty title for the
                                    // analytics event.
                                    val productTitle:String = _data?.name?.value ?: ""
                                    HandleAnalyticsEvent.sendMoreinfoButtonEvent(EventConstants.SCREEN_ITINERARY_DETAIL,productTitle)
                                    val webViewForEvent = WebViewForEvent()
                                    val args = Bundle()
                                    args.putString(AppConstants.WEB_URL, cta_url)
                                    args.putString(AppConstants.PAGE_TITLE, cta_title)
                                    webViewForEvent.arguments = args
                                    // The web fragment is added into the host's container_layout,
                                    // tagged with its class simple name, and receives the link and
                                    // the booking label as its title.
                                    UINavigationUtil.addFragment(requireContext() as FragmentActivity?,webViewForEvent as Fragment, R.id.container_layout,webViewForEvent::class.java.simpleName)
                                }
                            }
                        }
                    }
                )
            }

            pageTitle = arguments?.getString(AppConstants.PAGE_TITLE)

            if (pageTitle != null) {
                // The title view is shown only when PAGE_TITLE is non-empty.
                if ((!pageTitle.isNullOrEmpty()) && pageTitle != "") {

                    (view!!.findViewById(R.id.tv_title) as TextView).visibility = View.VISIBLE
                    (view!!.findViewById(R.id.tv_title) as TextView).text = pageTitle
                }
            }



            // The HIGH_LIGHT_TITLE argument fills the subtitle above the highlights.
            label = arguments?.getString(AppConstants.HIGH_LIGHT_TITLE)
            if (label != null) {
                if ((!label.isNullOrEmpty()) && label != "") {
                    (view!!.findViewById(R.id.tv_sub_titles) as TextView).visibility =
                        View.VISIBLE
                    (view!!.findViewById(R.id.tv_sub_titles) as TextView).text = label
                }
            }

            // The intent is built at tap time, so it carries articleDataList as loaded further
            // down in this method, even though this listener is registered first. It also passes
            // the stripped description, the title, the item id, the share image URL constant, the
            // calling-page marker and the page data.
            view!!.findViewById<AppCompatButton>(R.id.btn_read_more).setOnClickListener {
                val intent =
                    Intent(requireContext(), ReadMoreActivity::class.java)
                intent.putExtra(
                    AppConstants.DESCRIPTION,
                    AppUtil.removeHTMLTags(descr.toString())
                )
                intent.putExtra(AppConstants.PAGE_TITLE, pageTitle)
                intent.putExtra(AppConstants.KEY_ITEM_ID, itemId)
                intent.putExtra(
                    "KEY_ARTICLE",
                    articleDataList as java.io.Serializable?
                )
                intent.putExtra(
                    AppConstants.IMAGE_URL,
                    AppConstants.itenaryshare_imageURL
                )
                intent.putExtra(
                    AppConstants.CALLPAGE,
                    AppConstants.ITENARY_QUERYPAGE
                )
                intent.putExtra(AppConstants.CONSTANT_DATA, _data as Serializable)
                startActivity(intent)
            }

            // A failed read or cast is logged, and articleDataList stays empty.
            try {
                if (arguments?.containsKey("KEY_ARTICLE")!!) if (arguments != null) {
                    articleDataList =
                        arguments!!.getSerializable("KEY_ARTICLE") as ArrayList<ComponentData>
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }

            // For any language whose code contains "zh", ignoring case, this loop adds no cards.
            // Cards are appended in list order, and a failure while building one is logged and
            // skips the cards after it.
            try {
                if (arguments?.containsKey("KEY_FLEXI_VISUAL")!!)
                    if (arguments != null) {
                        flexiVisualList =
                            arguments?.getSerializable("KEY_FLEXI_VISUAL") as ArrayList<ComponentData>
                        if (flexiVisualList != null) {
                            for (flexiView in flexiVisualList) {
                                if (!LocaleHelper.language.contains("zh",true)) {
                                    bindFlexiVisualUIData(flexiView)
                                }
                            }
                        }
                    }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
    }


    /**
     * Articles from the KEY_ARTICLE argument. Only the read-more intent uses them.
     */
    private var articleDataList: ArrayList<ComponentData> = ArrayList()
    /**
     * Stores the map, wires the marker tap, hides the my-location button and the compass, then
     * either fits the pins or centers on the configured default position.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Returning true consumes the tap, so the map's default camera move and info window do not
        // run. The camera move and popup come from animateSelectedMarker instead.
        googleMap?.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
                HandleAnalyticsEvent.sendMapIconsEvent(
                    EventConstants.SCREEN_ITINERARY_ABOUT_MAP,
                    EventConstants.SCREEN_ITINERARY_ABOUT_MAP
                )
                // The selection is matched by latitude only. Every entry whose latitude equals the
                // tapped marker's is flagged, and all other entries are cleared.
                for (m in mapLatLngtList) {
                    m.isMarkerClicked = m.latitude == marker.position?.latitude
                }
                drawMarkerGoogleMap(false)
                animateSelectedMarker(marker)
                return true
            }

        })

        // map clicks are ignored
        googleMap?.setOnMapClickListener { }

        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.uiSettings?.isCompassEnabled = false
        // draw the markers when locations are available, otherwise center on the configured default location
        if (mapLatLngtList.isNotEmpty()) {
            drawMarkerGoogleMap(true)
        } else {
            var lat = 0.0
            var longitude = 0.0
            try {
                lat = AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    ConfigConstants.DEFAULT_MAP_LATITUDE
                ).toDouble()
            } catch (ex: Exception) {
            }
            try {
                longitude = AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    ConfigConstants.DEFAULT_MAP_LONGITUDE
                ).toDouble()
            } catch (ex: Exception) {
            }
            animateCamera(lat, longitude)
        }
    }

    /**
     * Adds one Google marker for every entry that has both coordinates. On the first draw every
     * pin uses the selected icon. Later draws use the selected icon only for flagged entries and
     * the unselected icon for the rest. Markers are only added; this method removes none drawn
     * earlier.
     */
    private fun drawMarkerGoogleMap(isDrawFirstTime: Boolean) {
        val builder = LatLngBounds.Builder()
        val markers = ArrayList<com.google.android.gms.maps.model.Marker>()
        for (map in mapLatLngtList) {
            if ((map.latitude != null) && (map.longitude != null)) {
                if (isDrawFirstTime) {
                    marker = googleMap?.addMarker(
                        MarkerOptions()
                            .position(
                                com.google.android.gms.maps.model.LatLng(
                                    map.latitude!!,
                                    map.longitude!!
                                )
                            )
                            .title(map.location)
                            .icon(
                                getBitmapDescriptorFromRes(
                                    requireContext(),
                                    R.drawable.ic_selected_pin
                                )
                            )
                    )

                } else {
                    if (map.isMarkerClicked == true) {
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(
                                    com.google.android.gms.maps.model.LatLng(
                                        map.latitude!!,
                                        map.longitude!!
                                    )
                                )
                                .title(map.location)
                                .icon(
                                    getBitmapDescriptorFromRes(
                                        requireContext(),
                                        R.drawable.ic_selected_pin
                                    )
                                )
                        )

                    } else {
                        marker = googleMap?.addMarker(
                            MarkerOptions()
                                .position(
                                    com.google.android.gms.maps.model.LatLng(
                                        map.latitude!!,
                                        map.longitude!!
                                    )
                                )
                                .title(map.location)
                                .icon(
                                    getBitmapDescriptorFromRes(
                                        requireContext(),
                                        R.drawable.ic_unselceted_pin
                                    )
                                )
                        )
                    }
                    // Clearing the flag right after drawing makes a selection last for one redraw
                    // only. The next redraw shows the pin unselected unless a tap sets the flag
                    // again.
                    val i = mapLatLngtList.indexOf(map)
                    mapLatLngtList[i].isMarkerClicked = false
                }
                // addMarker result is null when googleMap is null, so nothing is collected then.
                marker?.let {
                    markers.add(it)
                }
            }
            // This runs inside the loop, so the camera is fitted once per entry to the markers
            // collected so far. With three valid points it animates three times, and the last fit
            // covers all three.
            try {
                // LatLngBounds.Builder.build throws when no point was included, which the empty
                // check avoids.
                if (markers.isNotEmpty()) {
                    for (marker in markers) {
                        if (marker.position != null) {
                            val lat = marker.position.latitude
                            val lng = marker.position.longitude
                            builder.include(marker.position)
                        }
                    }
                    val bounds = builder.build()
                    if (bounds != null) {
                        // Fits every collected point with 10px padding and then limits the camera
                        // target to those bounds, so panning cannot move the center outside them.
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10))
                        googleMap?.setLatLngBoundsForCameraTarget(bounds)
                    }
                }
            } catch (ex: Exception) {
                VADLog.error(ex)
            }
        }
    }

    /**
     * Baidu counterpart of drawMarkerGoogleMap: red pins mark a selection and grey pins the rest,
     * and a first draw makes every pin red. With no entries it centers on the GPS location when
     * GPS is on and a non-zero latitude is known, and otherwise on the configured default
     * coordinates.
     */
    private fun drawMarkersBaiduMap(isDrawFirstTime: Boolean) {
        var markerOptions: com.baidu.mapapi.map.MarkerOptions
        val builder: com.baidu.mapapi.model.LatLngBounds.Builder =
            com.baidu.mapapi.model.LatLngBounds.Builder()
        val markers = ArrayList<Marker>()
        if (!mapLatLngtList.isNullOrEmpty()) {

            for (map in mapLatLngtList) {

                if ((map.latitude != null) && (map.longitude != null)) {
                    if (isDrawFirstTime) {
                        markerOptions =
                            com.baidu.mapapi.map.MarkerOptions()
                                .position(
                                    com.baidu.mapapi.model.LatLng(
                                        map.latitude!!,
                                        map.longitude!!
                                    )
                                )
                                .title(map.location) as com.baidu.mapapi.map.MarkerOptions
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red))
                        baiduMarker = mBaiduMap?.addOverlay(markerOptions) as Marker
                    } else {
                        if (map.isMarkerClicked == true) {
                            markerOptions =
                                com.baidu.mapapi.map.MarkerOptions()
                                    .position(
                                        com.baidu.mapapi.model.LatLng(
                                            map.latitude!!,
                                            map.longitude!!
                                        )
                                    )
                                    .title(map.location) as com.baidu.mapapi.map.MarkerOptions
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red))
                            baiduMarker = mBaiduMap?.addOverlay(markerOptions) as Marker
                        } else {
                            markerOptions =
                                com.baidu.mapapi.map.MarkerOptions()
                                    .position(
                                        com.baidu.mapapi.model.LatLng(
                                            map.latitude!!,
                                            map.longitude!!
                                        )
                                    )
                                    .title(map.location) as com.baidu.mapapi.map.MarkerOptions
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_grey))
                            baiduMarker = mBaiduMap?.addOverlay(markerOptions) as Marker
                        }
                        // As on Google, the flag is cleared after drawing so a selection lasts for
                        // one redraw only.
                        val i: Int? = mapLatLngtList?.indexOf(map)
                        if (i != null) {
                            mapLatLngtList?.get(i)?.isMarkerClicked = false
                        }
                    }
                    if (baiduMarker != null) {
                        markers.add(baiduMarker!!)
                    }


                }

                // Inside the outer loop, the bounds, fit and recenter below run once for each
                // entry, each time over all markers collected so far.
                for (marker in markers) {
                    builder.include(
                        com.baidu.mapapi.model.LatLng(
                            marker.position.latitude,
                            marker.position.longitude
                        )
                    )
                }

                val bounds: com.baidu.mapapi.model.LatLngBounds = builder.build()

                // Stops if the fragment view is gone, because the fit needs the view size in
                // pixels.
                if (view == null) return
                val height: Int? = view?.height
                val width: Int? = view?.width

                // The fit uses the fragment view's width and height. It is skipped while either is
                // 0, for example before the first layout.
                if (height != null && height > 0 && width != null && width > 0) {
                    val cameraUpdate =
                        MapStatusUpdateFactory.newLatLngBounds(bounds, width, height)
                    mBaiduMap?.setMapStatus(cameraUpdate)
                }

                // Move camera to the location
                if (markers.size > 0) {
                    // On this path animateCamera only pans the Baidu center, so the zoom from the
                    // bounds fit is kept while the view recenters on the first marker.
                    animateCamera(
                        lat = markers[0].position.latitude,
                        d = markers[0].position.longitude
                            )
                } else if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude != 0.0) {
                    // When an entry has no coordinates and no marker exists yet, the camera falls
                    // back to the GPS position.
                    animateCamera(
                        lat = LocationUtils.currentLocation!!.latitude,
                        d = LocationUtils.currentLocation!!.longitude
                            )
                } else {
                    // Last fallback: the configured default coordinates, where a value that is
                    // missing or not a number becomes 0.0.
                    var lat = 0.0
                    var longitude = 0.0
                    try {
                        lat = AppConfigManager.getInstance().getConfigValue(
                            requireContext(),
                            ConfigConstants.DEFAULT_MAP_LATITUDE
                        ).toDouble()
                    } catch (ex: Exception) {
                    }
                    try {
                        longitude = AppConfigManager.getInstance().getConfigValue(
                            requireContext(),
                            ConfigConstants.DEFAULT_MAP_LONGITUDE
                        ).toDouble()
                    } catch (ex: Exception) {
                    }
                    animateCamera(lat, longitude)
                }
            }
        } else { //if no marker is avaliable
            // Empty-list case. The same GPS test as in bindMapToUI decides whether the user's
            // position is used.
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude != 0.0) {
                animateCamera(
                    lat = LocationUtils.currentLocation!!.latitude,
                    d = LocationUtils.currentLocation!!.longitude
                        )
            } else {
                try {
                    // Here getConfigValue gets the fallback constants as default strings. If
                    // parsing still fails, the error is logged and the camera does not move.
                    animateCamera(
                        AppConfigManager.getInstance().getConfigValue(
                            activity!!,
                            ConfigConstants.DEFAULT_MAP_LATITUDE,
                            AppConstants.ABU_DHABI_LAT.toString()
                        ).toDouble(),
                        AppConfigManager.getInstance().getConfigValue(
                            activity!!,
                            ConfigConstants.DEFAULT_MAP_LONGITUDE,
                            AppConstants.ABU_DHABI_LONG.toString()
                        ).toDouble()
                            )
                } catch (ex: Exception) {
                    VADLog.error(ex)
                }
            }
        }
    }

    /**
     * Rasterizes a drawable resource, vector drawables included, into an ARGB_8888 bitmap at its
     * intrinsic size and wraps it as a Google marker icon. For example, a 48×64 drawable becomes a
     * 48×64 bitmap. A missing resource fails at the !!, and createBitmap throws when either
     * intrinsic size is not positive.
     */
    fun getBitmapDescriptorFromRes(
        context: Context,
        @DrawableRes resId: Int
    ): com.google.android.gms.maps.model.BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(context, resId)!!
        // A drawable's bounds are empty by default, so without this call draw() would paint
        // nothing onto the canvas.
        drawable.setBounds(
            0,
            0,
            drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Pans the Google camera to the marker and keeps the zoom. Only when the animation finishes
     * does it clear the popup's camera-moving flag and open the info popup, which is skipped for
     * the current-location marker. A cancelled animation opens no popup.
     */
    private fun animateSelectedMarker(marker: com.google.android.gms.maps.model.Marker) {
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLng(
                LatLng(
                    marker.position?.latitude!!,
                    marker.position?.longitude!!
                )
            ),
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    MarkerInfoGoogleMapPopUp.isCameraMoving = false
                    // The title is compared with the localized current_location string, so a
                    // marker titled that way never gets a popup.
                    if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                        MarkerInfoGoogleMapPopUp.create(activity!!, marker)
                            .show(googleMap!!, view!!.findViewById<ScrollableMapView>(R.id.map_view))
                    }
                }

                override fun onCancel() {

                }
            }
        )
    }

    /**
     * Pans the Baidu map to the marker, then sets a status-change listener that opens the popup
     * once movement finishes. The listener replaces any earlier one and stays set, so later map
     * movements also finish in this callback for the same marker.
     */
    private fun animateSelectedMarkerBaidu(marker: Marker?) {
        val mapStatusUpdate = MapStatusUpdateFactory.newLatLng(
            com.baidu.mapapi.model.LatLng(
                marker!!.position.latitude,
                marker.position.longitude
            )
        )
        mBaiduMap?.animateMapStatus(mapStatusUpdate)
        mBaiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(mapStatus: MapStatus) {
                // nothing to be done here
            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus, i: Int) {
                // nothing to be done here
            }

            override fun onMapStatusChange(mapStatus: MapStatus) {
                // nothing to be done here
            }

            override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
                MarkerInfoBaiduMapPopUp.isCameraMoving = false
                // The current-location marker is excluded, as in the Google version.
                if (marker.title != (activity?.resources?.getString(R.string.current_location))) {
                    MarkerInfoBaiduMapPopUp.create(activity!!, marker)
                        .show(
                            mBaiduMap!!, view!!.findViewById(R.id.map)
                        )
                }
            }
        })
    }

    /**
     * The region is checked on each call. On Google, the camera moves to the target at
     * MAP_DEFAULT_ZOOM with a 90-degree bearing and a 30-degree tilt. On Baidu, only the center
     * moves, and zoom, bearing and tilt stay as they are. Errors are logged.
     */
    private fun animateCamera(lat: Double, d: Double) {
        val cameraPosition: CameraPosition = CameraPosition.Builder()
            .target(LatLng(lat, d))
            .zoom(AppConstants.MAP_DEFAULT_ZOOM)
            .bearing(90f)
            .tilt(30f)
            .build()
        try {
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                val mapStatusUpdate: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(
                    com.baidu.mapapi.model.LatLng(
                        lat,
                        d
                    )
                )
                mBaiduMap?.animateMapStatus(mapStatusUpdate)
            } else {
                val cameraUpdate: CameraUpdate =
                    CameraUpdateFactory.newCameraPosition(cameraPosition) ?: return
                googleMap?.animateCamera(cameraUpdate)
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    /**
     * Resets both popups, then sets up one map and hides the other. Baidu gets zoom controls off,
     * compass off, one-finger scrolling off, pinch zoom and rotation on, and my-location on only
     * when a GPS fix exists. Google is requested only while no map has been delivered yet.
     */
    private fun bindMapToUI() {
        MarkerInfoGoogleMapPopUp.reset()
        MarkerInfoBaiduMapPopUp.reset()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView = view?.findViewById(R.id.map) as MapView?
            baiduMapView?.visibility = View.VISIBLE
            (view?.findViewById(R.id.map_view) as ScrollableMapView?)?.setVisibility(View.GONE)
            mBaiduMap = baiduMapView?.map
            baiduMapView?.showZoomControls(false)
            mBaiduMap?.setMyLocationEnabled(LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude != 0.0) // show user current location on map if possible
            mBaiduMap?.uiSettings?.setCompassEnabled(false)
            mBaiduMap?.uiSettings?.setScrollGesturesEnabled(false)
            mBaiduMap?.uiSettings?.setZoomGesturesEnabled(true)
            mBaiduMap?.uiSettings?.setRotateGesturesEnabled(true)
            mBaiduMap?.setOnMapTouchListener(object : BaiduMap.OnMapTouchListener {
                override fun onTouch(motionEvent: MotionEvent) {
                    // With two or more pointers, the parent NestedScrollView stops intercepting,
                    // so a pinch reaches the map. Single-finger drags stay with the scroll view,
                    // which matches scroll gestures being off on the map.
                    if (motionEvent.getPointerCount() >= 2) {
                        view!!.findViewById<NestedScrollView>(R.id.scroll_view)
                            .requestDisallowInterceptTouchEvent(true)
                    }
                }
            })
            if (isFirstVisit) {
                mBaiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker): Boolean {
                        // Same latitude-only matching as the Google handler, followed by a redraw
                        // and a pan to the tapped marker.
                        for (m in mapLatLngtList) {
                            m.isMarkerClicked = m.latitude == marker.position?.latitude
                        }
                        drawMarkersBaiduMap(false)
                        animateSelectedMarkerBaidu(marker)
                        return false
                    }
                }
                )
            }
        } else {
            baiduMapView?.visibility = View.GONE
            (view?.findViewById(R.id.map_view) as ScrollableMapView?)?.visibility =
                View.VISIBLE
            if (googleMap == null) {
                (view?.findViewById(R.id.map_view) as ScrollableMapView?)?.getMapAsync(this)
            }
        }
    }

    /**
     * The open popup of the active provider is reset first, and then the map view is paused, as
     * map views expect their host's lifecycle to be forwarded to them.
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
            // view!! expects the fragment view to still exist at this point. The Google view is
            // paused only if it is found in the layout.
            if (view!!.findViewById<ScrollableMapView>(R.id.map_view) != null) {
                (view!!.findViewById(R.id.map_view) as ScrollableMapView?)?.onPause()
            }
        }
    }

    /**
     * Resumes only the map view of the region found on this call.
     */
    override fun onResume() {
        super.onResume()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.onResume()
        } else {
            if (view!!.findViewById<ScrollableMapView>(R.id.map_view) != null) {
                (view!!.findViewById(R.id.map_view) as ScrollableMapView?)?.onResume()
            }
        }
    }

    /**
     * The Google map view is destroyed before super, while the fragment view can still find it.
     */
    override fun onDestroyView() {
        (view?.findViewById(R.id.map_view) as ScrollableMapView?)?.onDestroy()
        super.onDestroyView()
    }

    /**
     * The Baidu view is destroyed in onDestroy through the field reference, which outlives the
     * fragment view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.onDestroy()
        }
    }


    /**
     * Inflates one flexi-visual card and appends it to street_view_container. Title, heading,
     * subtext and button text are shown only when non-empty, and are rendered from HTML. Which of
     * subtext, 360 icon and play icon stay visible depends on whether a video link is present.
     * Margins are adjusted next, and the card's click handlers open videos, links or the
     * street-view screen.
     */
    private fun bindFlexiVisualUIData(flexiVisual: ComponentData?) {
        // The card is inflated with no parent, so the layout_* attributes on its root are dropped
        // and addView gives it the container's default layout params.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_fragment_google_360,
            null
        )
        this.view!!.findViewById<LinearLayout>(R.id.street_view_container)
            .addView(view)

        // This local view is the card. The fragment's own view is reached as this.view.
        val textViewHeader: TextView = view.findViewById(R.id.tv_header)
        val imgVisual: ImageView = view.findViewById(R.id.img_visual)
        val textViewTitle: TextView = view.findViewById(R.id.textView_title)
        val ic360: AppCompatImageView = view.findViewById(R.id.ic_google_360)
        val textViewSubtext: TextView = view.findViewById(R.id.textView_subtext)
        val btn: AppCompatButton = view.findViewById(R.id.btn_cta)
        val icVideoPlay: AppCompatImageView = view.findViewById(R.id.ic_video_play)

        if (!flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(
                activity!!, textViewTitle,
                flexiVisual?.flexiVisualTitle?.value
            )
            textViewTitle.visibility = View.VISIBLE

        } else {
            textViewTitle.visibility = View.GONE
        }
        if (!flexiVisual?.flexiVisualComponentHeading?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(
                activity!!, textViewHeader,
                flexiVisual?.flexiVisualComponentHeading?.value
            )
            textViewHeader.visibility = View.VISIBLE

        } else {
            textViewHeader.visibility = View.GONE
        }
        if (!flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(
                activity!!, textViewSubtext,
                flexiVisual?.flexiVisualSubText?.value
            )
            textViewSubtext.visibility = View.VISIBLE

        } else {
            textViewSubtext.visibility = View.GONE
        }
        if (!flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(
                activity!!, btn,
                flexiVisual?.flexiVisualCtaText?.value
            )
            btn.visibility = View.VISIBLE

        } else {
            btn.visibility = View.GONE
        }
        // The icon is loaded regardless. Whether it is visible is decided below from the same src.
        AppUtil.loadIconImage(
            mContext as Context,
            flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src,
            ic360 as ImageView
        )


        // A value starting with http or https is used as it is. Any other value is treated as a
        // path relative to the site's base address and gets that prefix, so "/media/a.jpg" becomes
        // base + "/media/a.jpg".
        val imageUrl = flexiVisual?.flexiVisualImage?.value?.src
        if (!imageUrl.isNullOrEmpty()) {
            if (imageUrl.startsWith("https", true) || imageUrl.startsWith("http", true)) {
                ImageLoader.getInstance().displayImage(imageUrl, imgVisual)
            } else {
                ImageLoader.getInstance().displayImage(
                    "https://tourism-portal.example" + imageUrl, imgVisual
                )
            }
        }


        // For "zh" languages the video link is flexiVisualVideoYuku. The other branch uses
        // flexiVisualVideoYoutube. These checks override the subtext visibility set earlier.
        if (LocaleHelper.language.contains("zh",true)) {
            if (flexiVisual?.flexiVisualVideoYuku?.value?.href.isNullOrEmpty()) {
                if (!flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty()) {

                    textViewSubtext.visibility = View.VISIBLE
                } else {

                    textViewSubtext.visibility = View.GONE
                }
                if (!flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()) {

                    ic360.visibility = View.VISIBLE
                } else {

                    ic360.visibility = View.GONE
                }
                icVideoPlay.visibility = View.GONE
            } else {
                ic360.visibility = View.GONE;textViewSubtext.visibility = View.GONE
                icVideoPlay.visibility = View.VISIBLE
            }
        } else {
            // With no video link, the subtext and the 360 icon depend on their own values and the
            // play icon is hidden. With a link, only the play icon remains.
            if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) {
                if (!flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty()) {
                    textViewSubtext.visibility = View.VISIBLE
                } else {
                    textViewSubtext.visibility = View.GONE
                }
                if (!flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()) {
                    ic360.visibility = View.VISIBLE
                } else {
                    ic360.visibility = View.GONE
                }
                icVideoPlay.visibility = View.GONE
            } else {
                ic360.visibility = View.GONE;textViewSubtext.visibility = View.GONE
                icVideoPlay.visibility = View.VISIBLE
            }
        }
        // A title adds 24dp margins to both icons. The subtext gets 6dp when a title, video or
        // icon comes before it. The button gets 24dp when any of those or a subtext is present.
        // Failures are logged.
        try {
            if (!flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                icVideoPlay.setMargin(resources.getDimension(R.dimen._24dp).toInt())
                ic360.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }

            if (!flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()
                || (!flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty())
                || (!flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty())
            ) {
                if (!flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty()) {
                    textViewSubtext.setMargin(resources.getDimension(R.dimen._6dp).toInt())
                }
            }
            if (!flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()
                || (!flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) ||
                (!flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()) || (!flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty())
            ) {
                btn.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }

        // One bounce animation is shared by every clickable part of this card.
        val clickEvent =
            AnimationUtils.loadAnimation(activity, R.anim.anim_button_bounce)

        imgVisual.setOnClickListener {
            bannerImageClickEvents(flexiVisual)
        }

        // A title tap acts only when the card has no CTA button text. An "external" link with an
        // href opens the browser. Otherwise a non-empty CTA id clears the task and launches the
        // home screen with that id. A null linktype throws, so the tap only logs the error and
        // skips the animation.
        textViewTitle.setOnClickListener {
            try {
                if (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty()) {
                    // return@launch leaves only this run block, so the bounce below still plays
                    // after the browser opens.
                    run launch@{
                        if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals(
                                "external",
                                true
                            ) ?: throw NullPointerException()
                        ) {
                            if (!flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                                AppUtil.openBrowswer(
                                    activity as BaseActivity,
                                    flexiVisual?.flexiVisualCta?.value?.href ?: throw NullPointerException()
                                )
                                return@launch
                            }
                        }
                        val sub_id: String? = flexiVisual?.flexiVisualCta?.value?.id
                        if (!sub_id.isNullOrEmpty()) {
                            activity?.finishAffinity()
                            UINavigationUtil.launchInternalHomeActivity(
                                activity as BaseActivity, HomeScreenActivity::class.java, sub_id
                            )
                        }
                    }
                    textViewTitle.startAnimation(clickEvent)
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }

        // Sends a play analytics event and then plays the video for the locale's link:
        // flexiVisualVideoYuku for "zh", YouTube otherwise. The bounce plays after the video
        // starts, and an error is logged instead.
        icVideoPlay.setOnClickListener {

            try {
                if (LocaleHelper.language.contains("zh",true)) {
                    if (!flexiVisual?.flexiVisualVideoYuku?.value?.href.isNullOrEmpty()) {
                        if (!flexiVisual?.flexiVisualVideoYuku?.value?.href.isNullOrEmpty()) {
                            //Marketing Events.
                            HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(
                                EventConstants.SCREEN_DINING_DETAIL,
                                flexiVisual?.flexiVisualVideoYuku?.value?.href ?: throw NullPointerException()
                            )
                            AppUtil.playVideo(
                                flexiVisual?.flexiVisualVideoYuku?.value?.href,
                                requireActivity()
                            )
                        }
                    }
                } else {
                    if (!flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) {

                        if (!flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()){
                            //Marketing Events.
                            HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(
                                EventConstants.SCREEN_DINING_DETAIL,
                                flexiVisual?.flexiVisualVideoYoutube?.value?.href ?: throw NullPointerException()
                            )

                        }
                        AppUtil.playVideo(
                            flexiVisual?.flexiVisualVideoYoutube?.value?.href,
                            requireActivity()
                        )
                    }
                }
                icVideoPlay.startAnimation(clickEvent)
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }


        // The analytics event fires on every tap. The street-view screen opens only when an iframe
        // href exists, and it receives the whole component under the key "item".
        textViewSubtext.setOnClickListener {
            try {

                HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(
                    EventConstants.SCREEN_DINING_DETAIL,
                    EventConstants.SCREEN_DINING_DETAIL
                )

                if (!flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    bundle.putSerializable("item", flexiVisual as Serializable)
                    UINavigationUtil.launchActivity(
                        requireActivity(),
                        DetailActivity::class.java,
                        bundle
                    )
                }
                textViewSubtext.startAnimation(clickEvent)

            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        // Same action as the subtext tap, except that the analytics event fires outside the try
        // block.
        ic360.setOnClickListener {
            HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(
                EventConstants.SCREEN_DINING_DETAIL,
                EventConstants.SCREEN_DINING_DETAIL
            )
            try {
                if (!flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    bundle.putSerializable("item", flexiVisual as Serializable)
                    UINavigationUtil.launchActivity(
                        requireActivity(),
                        DetailActivity::class.java,
                        bundle
                    )
                }
                ic360.startAnimation(clickEvent)
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        // An external link with an href opens the browser and returns, and no analytics event is
        // sent. Otherwise analytics fires and a non-empty CTA id relaunches the home screen with
        // that id after finishAffinity. A null linktype throws, so the tap only logs the error.
        btn.setOnClickListener {
            try {
                if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals(
                        "external",
                        true
                    ) ?: throw NullPointerException()
                ) {
                    if (!flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                        AppUtil.openBrowswer(
                            activity as BaseActivity,
                            flexiVisual?.flexiVisualCta?.value?.href
                                ?: throw NullPointerException()
                        )

                        return@setOnClickListener
                    }
                }

                HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(
                    EventConstants.SCREEN_DINING_DETAIL,
                    EventConstants.SCREEN_DINING_DETAIL
                )

                val sub_id: String? = flexiVisual?.flexiVisualCta?.value?.id
                if (!sub_id.isNullOrEmpty()) {
                    activity?.finishAffinity()
                    UINavigationUtil.launchInternalHomeActivity(
                        activity as BaseActivity,
                        HomeScreenActivity::class.java,
                        sub_id
                    )
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
    }

    /**
     * Picks the banner image's action from which of five fields are set: YouTube href, CTA text,
     * icon src, subtext and title. The first matching case acts and returns. Combinations outside
     * the six cases do nothing: a title plus a subtext with nothing else, or a YouTube link
     * together with a title, matches no case. Only the YouTube field is checked here, whatever the
     * locale.
     */
    private fun bannerImageClickEvents(flexiVisual: ComponentData?) {
        try {


            //**1**
            if (
                (!flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) &&
                flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() &&

                (flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty())
            ) {


                // Case 1: a YouTube link with no CTA text and no title plays the video. The icon
                // and subtext are ignored.
                HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(
                    EventConstants.SCREEN_DINING_DETAIL,
                    flexiVisual?.flexiVisualVideoYoutube?.value?.href ?: throw NullPointerException()
                )


                AppUtil.playVideo(
                    flexiVisual?.flexiVisualVideoYoutube?.value?.href,
                    requireActivity()
                )
                return
            }


            //**2**
            if (
                (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) &&
                flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() &&
                flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() &&
                flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() &&
                !flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()
            ) {
                // Case 2: a title alone. An external CTA opens the browser, and otherwise the CTA
                // id relaunches the home screen. A null linktype is caught and logged.
                try {
                    if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals(
                            "external", true
                        ) ?: throw NullPointerException()
                    ) {
                        if (!flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                            AppUtil.openBrowswer(
                                activity as BaseActivity,
                                flexiVisual?.flexiVisualCta?.value?.href
                                    ?: throw NullPointerException()
                            )
                            return
                        }
                    }

                    val sub_id: String? = flexiVisual?.flexiVisualCta?.value?.id
                    if (!sub_id.isNullOrEmpty()) {
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(
                            activity as BaseActivity,
                            HomeScreenActivity::class.java, sub_id
                        )
                    }

                } catch (e: Exception) {
                    VADLog.error(e)
                }


                return

            }


            //**3**
            if (
                (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) &&
                !flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() &&
                (flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()) &&
                flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() &&
                flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()
            ) {

                // Case 3: CTA text alone. The action is the same as case 2, except that the
                // internal path also sends the flexi-visual analytics event.
                try {
                    if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals(
                            "external", true
                        ) ?: throw NullPointerException()
                    ) {
                        if (!flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                            AppUtil.openBrowswer(
                                activity as BaseActivity,
                                flexiVisual?.flexiVisualCta?.value?.href
                                    ?: throw NullPointerException()
                            )
                            return
                        }
                    }

                    HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(
                        EventConstants.SCREEN_DINING_DETAIL,
                        EventConstants.SCREEN_DINING_DETAIL
                    )


                    val sub_id: String? = flexiVisual?.flexiVisualCta?.value?.id
                    if (!sub_id.isNullOrEmpty()) {
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(
                            activity as BaseActivity,
                            HomeScreenActivity::class.java, sub_id
                        )
                    }

                } catch (e: Exception) {
                    VADLog.error(e)
                }

                return

            }

            //**4**
            if (
                (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) &&
                flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() &&
                (!flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()) &&
                flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() &&
                flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()
            ) {

                // Case 4: an icon alone opens the street-view screen when an iframe href exists.
                try {
                    if (!flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                        val bundle = Bundle()
                        bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                        bundle.putSerializable("item", flexiVisual as Serializable)
                        UINavigationUtil.launchActivity(
                            requireActivity(),
                            DetailActivity::class.java,
                            bundle
                        )
                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }

                return

            }


            //**5**
            if (
                (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) &&
                flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() &&
                (flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()) &&
                (!flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty()) &&
                flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()
            ) {

                // Case 5: a subtext alone does the same as case 4.
                try {
                    if (!flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                        val bundle = Bundle()
                        bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                        bundle.putSerializable("item", flexiVisual as Serializable)
                        UINavigationUtil.launchActivity(
                            requireActivity(),
                            DetailActivity::class.java,
                            bundle
                        )
                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }

                return

            }




            //**6**
            if (
                (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()) &&
                flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() &&
                flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() &&
                flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() &&
                flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()
            ) {
                // Case 6: with all five fields empty, the CTA link is still followed, the same way
                // as in case 2.
                try {
                    if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals(
                            "external", true
                        ) ?: throw NullPointerException()
                    ) {
                        if (!flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                            AppUtil.openBrowswer(
                                activity as BaseActivity,
                                flexiVisual?.flexiVisualCta?.value?.href
                                    ?: throw NullPointerException()
                            )
                            return
                        }
                    }


                    val sub_id: String? = flexiVisual?.flexiVisualCta?.value?.id
                    if (!sub_id.isNullOrEmpty()) {
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(
                            activity as BaseActivity,
                            HomeScreenActivity::class.java, sub_id
                        )
                    }

                } catch (e: Exception) {
                    VADLog.error(e)
                }

            }


        } catch (e: Exception) {
            VADLog.error(e)
        }


    }

}
