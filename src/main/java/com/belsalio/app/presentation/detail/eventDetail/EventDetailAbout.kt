/*
 * Fills the about section of an event detail screen from the page data in the fragment arguments.
 * It shows the name, dates and hours, a live countdown, distance and directions, and contact
 * actions. It also shows event type tags, a ticket or more-info button, a map of locations with a
 * swipeable card carousel, and promotional visual blocks. onActivityCreated does nearly all the
 * binding in one pass and attaches click listeners that read fields at click time, so they still
 * see values loaded later in that pass. The map is Google or Baidu depending on whether the user's
 * region is China, and the same check decides which map view gets the lifecycle calls. Card swipes
 * and marker taps talk through the isMarkerClicked flag on each entry of mapLatLngtList: a handler
 * sets flags, then a redraw paints flagged entries as selected and clears every flag, while a
 * Handler runs the countdown each second until onDestroy removes it.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.os.Handler
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Ticket
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.EventConstants.SCREEN_EVENT_DETAIL
import com.belsalio.app.corePlatform.analytics.HandleAdjustEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.configurations.ConfigConstants.BUY_TICKET_BUTTON_Title
import com.belsalio.app.corePlatform.configurations.ConfigConstants.EMAIL_TITLE
import com.belsalio.app.corePlatform.configurations.ConfigConstants.MORE_INFO_BUTTON_Title
import com.belsalio.app.corePlatform.configurations.ConfigConstants.READ_MORE_TITLE
import com.belsalio.app.corePlatform.configurations.ConfigConstants.VIEW_TICKET_BUTTON_Title
import com.belsalio.app.corePlatform.configurations.ConfigConstants.WEB_SITE_TITLE
import com.belsalio.app.corePlatform.configurations.ConfigConstants.Schedule_Button_Title
import com.belsalio.app.corePlatform.configurations.ConfigConstants.Schedule_Title
import com.belsalio.app.corePlatform.customViews.dialog.MarkerInfoBaiduMapPopUp
import com.belsalio.app.corePlatform.customViews.map.ScrollableMapView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.common.base.setMargin
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants.ABOUT_MAP_LIST
import com.belsalio.app.corePlatform.globals.constant.AppConstants.BUY_TICKET_LIST
import com.belsalio.app.corePlatform.globals.constant.AppConstants.CONSTANT_DATA
import com.belsalio.app.corePlatform.globals.constant.AppConstants.DESCRIPTION
import com.belsalio.app.corePlatform.globals.constant.AppConstants.EVENT_DETAIL
import com.belsalio.app.corePlatform.globals.constant.AppConstants.KEY_EVENT_ID
import com.belsalio.app.corePlatform.globals.constant.AppConstants.KEY_ITEM_ID
import com.belsalio.app.corePlatform.globals.constant.AppConstants.MORE_INFO
import com.belsalio.app.corePlatform.globals.constant.AppConstants.PAGE_TITLE
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.belsalio.app.presentation.common.activities.ReadMoreActivity
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.detail.dinningDetail.adapter.EventTypeAdapter
import com.belsalio.app.presentation.detail.eventDetail.adapter.EventDetailPagerAdapter
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.norrito.android.R
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.text.contains
import com.belsalio.app.corePlatform.globals.common.base.isCutAt

// About section of the event detail screen, shown with either a Google or a Baidu map.
@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
class EventDetailAbout : BaseFragment(), OnMapReadyCallback {
    /**
     * Baidu map view looked up in bindMapToUI; the lifecycle overrides forward calls to it only
     * when the region is China and this field is non-null, otherwise to the Google view.
     */
    private var baiduMapView: MapView? = null
    private var baiduMarker: Marker? = null
    private var email: String? = null
    private var eventId: String? = null
    private var googleMap: GoogleMap? = null
    /**
     * Guards the first-time draw so only the first drawn entry gets the selected pin and the
     * camera move; onMapReady resets it to false before each Google draw, while on the Baidu path
     * nothing here resets it.
     */
    private var isCardOne: Boolean = false
    /**
     * While true, onPageSelected skips flagging and redrawing; both marker draw methods set it
     * back to false after painting a flagged entry.
     */
    private var isSelectedByMarker: Boolean = false
    private var mBaiduMap: BaiduMap? = null
    private var mLatitude: String? = null
    private var mLongitude: String? = null
    /**
     * Shared by the carousel adapter, both marker draw methods and both marker click handlers; its
     * entries carry the isMarkerClicked flag that passes a selection from a handler to the next
     * redraw.
     */
    private var mapLatLngtList: List<SimilarSearchMapData>? = null
    private var marker: com.google.android.gms.maps.model.Marker? = null
    private var mobNumber: String? = null

    /**
     * Countdown tick, kept so it can re-post itself and so onDestroy can remove it from handlers.
     */
    private var runnables: Runnable? = null
    private var webUrl: String? = null
    /**
     * One-shot flag for the description layout listener: the first callback sets it false, so the
     * line check runs only once.
     */
    private var expandable: Boolean? = true
    /**
     * Picks the ticket button action in openRespectiveView: 1 opens the ticket list, 2 opens the
     * single ticket's web page, and the default 0 falls back to the more-info page.
     */
    private var respectedView: Int? = 0
    private var moreInfoUrl: String? = ""
    private var ticketWebUrl: String? = ""
    /**
     * Raw event start value from the page data. countDownStart parses it, and the schedule page
     * receives it unchanged; it stays empty when no start date is given.
     */
    private var EVENT_DATE_TIME = ""
    /**
     * Filled from BUY_TICKET_LIST further down onActivityCreated; the schedule click and the
     * ticket-list fragment read it at click time.
     */
    private var mBuyTicketList: MutableList<Ticket?>? = ArrayList()
    private var isFirstVisit: Boolean = true
    private var articleDataList: ArrayList<ComponentData> = ArrayList()
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment; the countdown updates views from these posts.
     */
    private val handlers = Handler()
    private lateinit var pageField: PageFieldsData
    var description: String? = null
    var flexiVisualList: ArrayList<ComponentData> = ArrayList()

    /**
     * Starts as an empty non-null list, so showEventTypeList makes the tag list visible even when
     * no taxonomy key replaces it.
     */
    private var _eventTypeList: List<ContentType>? = ArrayList()
    var itemId: String? = null
    private var itemName: String? = null
    /**
     * Reads everything from the arguments bundle. CONSTANT_DATA must hold a PageFieldsData for
     * most of the screen to be filled, while the item and event ids, map list, tickets, articles
     * and visual blocks are read whether or not it is present.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The Google map view must get onCreate with the saved state before getMapAsync is called
        // on it; the lifecycle overrides below forward onResume, onPause and onDestroy to the same
        // view.
        requireView().findViewById<ScrollableMapView>(R.id.map_view)?.onCreate(savedInstanceState)
        HandleAdjustEvent.sendAdjustEvent("uarayf", HashMap())
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_EVENTS_ABOUT_LANDING)
        // Runs before any arguments are read, so on this call mapLatLngtList still holds its value
        // from before this method; the Google path leaves drawing to onMapReady, which reads the
        // list only when it fires.
        bindMapToUI()
        if (arguments != null) {
            if (requireArguments()[AppConstants.CONSTANT_DATA] != null) {
                // showEventTypeList runs straight after this assignment because it reads
                // pageField, which is lateinit and would throw if read before.
                pageField = requireArguments()[AppConstants.CONSTANT_DATA] as PageFieldsData
                showEventTypeList()
                itemName = pageField.name?.value
                // The collapsed title and the countdown are set up only when a start date exists;
                // an exception while reading it is reported, and countDownStart still runs
                // afterwards.
                if (pageField.eventStartDate?.value!=null && !pageField.eventStartDate?.value.isNullOrEmpty()) {
                    try{
                        itemName = pageField.name?.value

                        if (itemName.isNullOrEmpty().not()) {
                            requireView().findViewById<TextView>(R.id.tv_collapse_title).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_collapse_title).text = itemName

                        }
                        EVENT_DATE_TIME = pageField.eventStartDate?.value!!
                    } catch (e: Exception) {
                        HandleAnalyticsEvent.sendErrorEvent(SCREEN_EVENT_DETAIL, e.toString())
                        VADLog.error(e)
                    }

                    // EVENT_DATE_TIME must be set before this call, because the countdown parses
                    // it once here and keeps the parsed date.
                    countDownStart()
                }

                moreInfoUrl = pageField.moreInfo?.value
                // Opening and closing times feed the timing line below; they are separate from the
                // event start and end dates used for the schedule line.
                val fromDate = pageField.openTime?.value
                val endDate = pageField.closeTime?.value
                // Both start and end dates are needed to build the schedule line; if formatting
                // throws, dateTime is null and the date view stays hidden.
                if (pageField.eventStartDate?.value.isNullOrEmpty().not()&&pageField.eventEndDate?.value.isNullOrEmpty().not()){
                    val dateTime = try{
                        AppUtil.formatEventDetailServerDates(
                            pageField.eventStartDate?.value!!,
                            pageField.eventEndDate?.value!!
                        )
                    }catch (e:Exception){ null }

                    if (!dateTime.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.tv_schedule_date).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_schedule_date).text = dateTime

                    }
                }
                if (!fromDate.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_schedule_timing).visibility = View.VISIBLE
                    // Example: open time 10:00 AM and close time 6:00 PM give "10:00 am to 6:00
                    // pm"; with no close time only the lowercased open time is shown.
                    requireView().findViewById<TextView>(R.id.tv_schedule_timing).text = (if (endDate.isNullOrEmpty()) "$fromDate" else "$fromDate to $endDate").toLowerCase()
                }

                // The schedule button is shown only when showEventSchedule is exactly true; a null
                // value counts as false.
                if (pageField.showEventSchedule?.value == true) {
                    requireView().findViewById<TextView>(R.id.tv_schedule).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_schedule).text = AppConfigManager.getInstance().getConfigValue(requireContext(), Schedule_Button_Title)
                }

                // The click listener is attached even while the button is hidden, and it does
                // nothing unless a non-empty schedule URL is present.
                requireView().findViewById<TextView>(R.id.tv_schedule).setOnClickListener {
                    if (pageField.scheduleWebUrl?.value != null && pageField.scheduleWebUrl?.value != "") {
                        HandleAnalyticsEvent.sendViewScheduleButtonEvent(SCREEN_EVENT_DETAIL,itemName!!)
                        val mEventWeb = WebViewForEvent()
                        val args = Bundle()
                        args.putString(AppConstants.WEB_URL, pageField.scheduleWebUrl?.value?:null)
                        args.putString(PAGE_TITLE, AppConfigManager.getInstance().getConfigValue(requireContext(),Schedule_Title))
                        // Besides the URL and title, the schedule page gets the raw start date,
                        // the more-info URL if there is one, and the ticket list if it is
                        // non-empty; mBuyTicketList is read at click time, after the ticket
                        // arguments below have been loaded.
                        args.putString(EVENT_DETAIL, EVENT_DATE_TIME)
                        if (!moreInfoUrl.isNullOrEmpty()) {
                            args.putString(MORE_INFO, moreInfoUrl)
                        }
                        if (!mBuyTicketList.isNullOrEmpty())
                            args.putSerializable(BUY_TICKET_LIST, mBuyTicketList as Serializable)
                        mEventWeb.arguments = args
                        UINavigationUtil.addFragment(
                            mContext as FragmentActivity,
                            mEventWeb,
                            R.id.container_layout,
                            mEventWeb.javaClass.getSimpleName()
                        )

                    }
                }

                // Distance is shown only when GPS is on, a current location exists with latitude
                // other than 0.0, the event latitude is non-empty, and calculateDistance returns
                // non-empty text.
                if (pageField.latitude != null && pageField.longitude != null) {
                    mLatitude = pageField.latitude!!.value!!
                    mLongitude = pageField.longitude!!.value!!
                    if (LocationUtils.isLocationGPSEnabled(requireActivity() as BaseActivity) && LocationUtils.currentLocation != null) {
                        if (LocationUtils.currentLocation?.latitude != 0.0 && mLatitude != null && !mLatitude.isNullOrEmpty() && mLatitude != "") {
                            val distance = LocationUtils.calculateDistance(
                                requireActivity() as BaseActivity,
                                mLatitude!!.toDouble(), mLongitude!!.toDouble()
                            )
                            if (distance != null && distance != "" && distance.isNotEmpty()) {
                                requireView().findViewById<TextView>(R.id.tv_distance).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_distance).text = distance
                            }
                        }
                    }

                    requireView().findViewById<AppCompatImageView>(R.id.iv_navigation)
                        .setOnClickListener {
                            // Analytics are sent on every tap, before the coordinates are checked.
                            HandleAnalyticsEvent.sendDirectionsIconEvent(SCREEN_EVENT_DETAIL,itemName.toString(),
                                SCREEN_EVENT_DETAIL)
                            // Directions run from the device's current location to the event
                            // coordinates, and only when both event coordinates are non-empty.
                            if (!mLatitude.isNullOrEmpty() && !mLongitude.isNullOrEmpty()) {
                                AppUtil.openGoogleMap(
                                    requireContext(),
                                    LocationUtils.currentLocation?.latitude.toString(),
                                    LocationUtils.currentLocation?.longitude.toString(),
                                    mLatitude!!, mLongitude!!
                                )
                            }
                        }
                }
                // The subtitle serves as the description: HTML tags are stripped for display here,
                // while the raw text kept in description goes to the read-more screen.
                if (pageField.subTitle?.value.isNullOrEmpty().not()){
                    description =  pageField.subTitle?.value.toString()
                    requireView().findViewById<TextView>(R.id.tv_description).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_description).text =
                        AppUtil.removeHTMLTags(description!!)
                }
                requireView().findViewById<TextView>(R.id.tv_title_location).text = pageField.location?.value
                // In Kotlin, toString on a null value gives the text "null", which is why this
                // check and the website and phone checks compare against "null" as well as against
                // empty.
                email =  pageField.email?.value?.url.toString()
                // Email is bound to layout_web and tv_title_webs, and the website below to
                // layout_mail and tv_title_mails; the click listeners further down keep this same
                // pairing.
                if (email!=null&&email?.isNullOrEmpty()?.not()!!&&email!=""&&email!="null"){
                    requireView().findViewById<TextView>(R.id.tv_title_webs).text = AppConfigManager.getInstance().getConfigValue(requireContext(), EMAIL_TITLE)
                    requireView().findViewById<ConstraintLayout>(R.id.layout_web).visibility = View.VISIBLE
                }
                // The website link comes from the href of websiteUrl, while the email comes from
                // the url of the email field.
                webUrl =  pageField.websiteUrl?.value?.href.toString()
                if (webUrl!=null&&webUrl?.isNullOrEmpty()?.not()!!&&webUrl!=""&&webUrl!="null"){
                    requireView().findViewById<TextView>(R.id.tv_title_mails).text = AppConfigManager.getInstance().getConfigValue(requireContext(), WEB_SITE_TITLE)
                    requireView().findViewById<ConstraintLayout>(R.id.layout_mail).visibility = View.VISIBLE
                }

                // The phone number goes through the same toString step, so a missing number
                // becomes "null" and the call icon stays hidden.
                mobNumber = pageField.phoneNumber?.value.toString()
                if (mobNumber!=null&&mobNumber?.isNullOrEmpty()?.not()!!&&mobNumber!=""&&mobNumber!="null"){
                    requireView().findViewById<AppCompatImageView>(R.id.iv_call).visibility = View.VISIBLE
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the listener is set even while the icon is hidden.
                requireView().findViewById<AppCompatImageView>(R.id.iv_call).setOnClickListener {
                    if (itemName != null) {
                        HandleAnalyticsEvent.sendCallButtonEvent(SCREEN_EVENT_DETAIL, itemName!!)
                    }
                    val dial = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobNumber, null))
                    startActivity(dial)
                }

                // The line count is checked on the first layout pass only (the listener outlives
                // this view). The read-more button shows when the seventh line is ellipsized.
                requireView().findViewById<TextView>(R.id.tv_description).viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (expandable!!) {
                                expandable = false
                                if (requireView().findViewById<TextView>(R.id.tv_description) != null) {
                                    if (requireView().findViewById<TextView>(R.id.tv_description).isCutAt(7)) {
                                        requireView().findViewById<AppCompatButton>(R.id.btn_read_more).text = AppConfigManager.getInstance().getConfigValue(requireContext(), READ_MORE_TITLE)
                                        requireView().findViewById<AppCompatButton>(R.id.btn_read_more).visibility = View.VISIBLE
                                    }
                                }
                            }

                        }

                    })
                // All extras are read at click time, so articleDataList, itemId and eventId carry
                // the values loaded later in onActivityCreated.
                requireView().findViewById<AppCompatButton>(R.id.btn_read_more).setOnClickListener {
                            val intent = Intent(requireContext(), ReadMoreActivity::class.java)
                            intent.putExtra("KEY_ARTICLE", articleDataList as Serializable?)
                            intent.putExtra(DESCRIPTION, description);
                            intent.putExtra(PAGE_TITLE, itemName);
                            intent.putExtra(KEY_ITEM_ID, itemId)
                            intent.putExtra(KEY_EVENT_ID, eventId)

                            intent.putExtra(CONSTANT_DATA, pageField)
                            startActivity(intent)
                }
                // ACTION_SEND with EXTRA_EMAIL pre-fills the recipient; the chooser lists the apps
                // that accept the text/html type.
                requireView().findViewById<ConstraintLayout>(R.id.layout_web).setOnClickListener {
                            if (email != null) {
                                if ((email?.isNullOrEmpty()?.not()!!) && email != "" && email != "null") {
                                    val mailIntent = Intent(Intent.ACTION_SEND)
                                    mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                                    mailIntent.type = "text/html"
                                    startActivity(Intent.createChooser(mailIntent, "Send Email"))
                                }
                            }
                        }
                    // Opens the website in whatever app handles ACTION_VIEW for that URI,
                    // repeating the same "null" and empty checks as the binding above.
                    requireView().findViewById<ConstraintLayout>(R.id.layout_mail).setOnClickListener {
                            if (webUrl != null) {
                                if ((webUrl?.isNullOrEmpty()?.not()!!) && webUrl != "" && webUrl != "null") {
                                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                                    startActivity(browserIntent)
                                }
                            }
                        }

            }
            // Read outside the CONSTANT_DATA branch, so the read-more click has them even when
            // page data is missing; the casts expect String values.
            if (arguments?.get(KEY_ITEM_ID) != null) {
                itemId = arguments?.get(KEY_ITEM_ID) as String
            }
            if (arguments?.get(KEY_EVENT_ID) != null) {
                eventId = arguments?.get(KEY_EVENT_ID) as String
            }
            if (arguments?.getSerializable(ABOUT_MAP_LIST) != null) {
                mapLatLngtList =
                    requireArguments().getSerializable(ABOUT_MAP_LIST) as MutableList<SimilarSearchMapData>
                // Zero entries leave the map and carousel untouched; entries are drawn only once a
                // map is ready.
                if (mapLatLngtList != null && mapLatLngtList!!.size > 0) {
                    // a single entry without coordinates hides the map
                    if (mapLatLngtList.isNullOrEmpty().not() && mapLatLngtList?.size==1 &&
                        (mapLatLngtList?.get(0)?.latitude == null || mapLatLngtList?.get(0)?.latitude == 0.0) &&
                        (mapLatLngtList?.get(0)?.longitude == null || mapLatLngtList?.get(0)?.longitude == 0.0)) {
                        // Example: a single entry at (0.0, null) hides the map and the navigation
                        // icon, while a single entry at (0.0, 55.2) keeps the map because its
                        // longitude is set.
                        requireView().findViewById<AppCompatImageView>(R.id.iv_navigation).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.map_layout).visibility = View.GONE
                    } else {
                        // Otherwise the carousel is shown and the Google map is requested again
                        // now that the list is loaded, so onMapReady can run more than once; each
                        // run resets isCardOne and redraws.
                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).visibility = View.VISIBLE
                        requireView().findViewById<ScrollableMapView>(R.id.map_view)?.getMapAsync(this@EventDetailAbout)
                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).adapter = EventDetailPagerAdapter(requireContext(), mapLatLngtList!!)
                        // The page margin is 16 dp converted to pixels and rounded; at a density
                        // of 2.0 that is 32 px between cards.
                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).pageMargin = AppUtil.dpToPx(16f,requireContext()).roundToInt()
                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).addOnPageChangeListener(object :
                                ViewPager.OnPageChangeListener {
                                override fun onPageScrolled(
                                    position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int
                                ) {
                                }

                                // Swiping to a card flags its entry and redraws with the map for
                                // the region; the redraw clears every flag after painting.
                                override fun onPageSelected(position: Int) {

                                    if (position != -1 && !isSelectedByMarker) {
                                        mapLatLngtList?.get(position)?.isMarkerClicked = true
                                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).currentItem = position
                                        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                                            drawMarkersBaiduMap(false)
                                        } else {
                                            drawMarkersGoogleMap(false)
                                        }
                                    }
                                    // The camera moves to the card's coordinates whether or not
                                    // the redraw above ran; a card missing either coordinate
                                    // leaves the camera where it is.
                                    mapLatLngtList?.get(position)?.latitude?.let { latitude ->
                                        mapLatLngtList?.get(position)?.longitude?.let { longitude ->
                                            animateCameraToMap(latitude, longitude)
                                        }
                                    }
                                }

                                override fun onPageScrollStateChanged(state: Int) {}
                            })
                    }

                }

            }
            //set buy ticket list
            if (arguments?.getSerializable(BUY_TICKET_LIST) != null) {
                mBuyTicketList = requireArguments().getSerializable(BUY_TICKET_LIST) as MutableList<Ticket?>
                // Exactly one ticket means the button buys straight through that ticket's web URL
                // (respectedView 2); more than one opens the ticket list (respectedView 1). An
                // empty list matches neither branch, so the buy layout stays hidden and
                // respectedView stays 0.
                if (mBuyTicketList != null && mBuyTicketList!!.size == 1&&!mBuyTicketList.isNullOrEmpty()){
                    ticketWebUrl = mBuyTicketList!![0]!!.field?.ticketWebUrl?.value
                    requireView().findViewById<ConstraintLayout>(R.id.layout_buy).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket)
                        .text = AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        BUY_TICKET_BUTTON_Title
                    )
                    respectedView = 2

                }else if (mBuyTicketList != null && mBuyTicketList!!.size > 1){

                    requireView().findViewById<ConstraintLayout>(R.id.layout_buy).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket)
                        .text = AppConfigManager.getInstance().getConfigValue(
                        requireContext(),
                        VIEW_TICKET_BUTTON_Title
                    )
                    respectedView = 1
                }
            } else {
                // Without a ticket list the button becomes "more info" and is shown only when
                // moreInfoUrl is non-empty; that value was set earlier in this method, and this
                // check depends on that order.
                requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket)
                    .text =AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    MORE_INFO_BUTTON_Title
                )
                if (!moreInfoUrl.isNullOrEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.layout_buy).visibility = View.VISIBLE
                }
            }
            // openRespectiveView receives respectedView as it stands at click time.
            requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket).setOnClickListener {
                openRespectiveView(respectedView)
            }

            // If KEY_ARTICLE holds the wrong type, the cast throws; the error is logged and
            // articleDataList keeps its empty list.
            try {
                if (requireArguments().containsKey("KEY_ARTICLE")) {
                    articleDataList = requireArguments().getSerializable("KEY_ARTICLE") as ArrayList<ComponentData>
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }

            try {
                // Each visual block is inflated and appended to street_view_container in list
                // order; none are bound while the app language contains "zh", ignoring case.
                if (requireArguments().containsKey("KEY_FLEXI_VISUAL")) {
                    flexiVisualList = requireArguments().getSerializable("KEY_FLEXI_VISUAL") as ArrayList<ComponentData>
                    for (flexiVisual in flexiVisualList){
                        if (LocaleHelper.language.contains("zh", true).not())
                            bindFlexiVisualUIData(flexiVisual)
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
    }

    /**
     * Example: respectedView 2 with a null ticketWebUrl skips the second branch and falls back to
     * more info, which does nothing when moreInfoUrl is null or empty.
     */
    private fun openRespectiveView(respectedView: Int?) {

        when {
            respectedView == 1 -> {
                //View Ticket
                HandleAnalyticsEvent.sendViewTicketsButtonEvent(
                    EventConstants.SCREEN_EVENT_DETAIL,
                    itemName!!
                )
                // BuyTicketActivity is used here as a fragment and is added into container_layout
                // with the full ticket list as its argument.
                val fragment = BuyTicketActivity()
                val bundle = Bundle()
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
                // The fallback covers respectedView 0, null, or any other value; analytics are
                // sent only when a page actually opens.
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

    /**
     * Called by the Google map view once it is ready. It draws the entries when the list is
     * non-empty, and otherwise centres on the configured default; a null list also takes the
     * default branch, because isEmpty() == false is not true for null.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        isCardOne = false
        this.googleMap = googleMap
        googleMap?.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            // Flags every entry whose latitude equals the tapped marker's, so entries sharing a
            // latitude are all drawn as selected. Returning true consumes the tap, so the map
            // neither opens an info window nor re-centres by itself, and animateSelectedMarker
            // pans instead.
            override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
                mapLatLngtList?.forEach {
                    it.isMarkerClicked = (it?.latitude == marker.position?.latitude)
                }
                drawMarkersGoogleMap(false)
                animateSelectedMarker(marker)
                return true
            }
        })

        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.uiSettings?.isCompassEnabled = false
        // Padding of 150 px on every side keeps markers and camera targets away from the map edges
        // and overlays.
        googleMap?.setPadding(150, 150, 150, 150)
        if (mapLatLngtList?.isEmpty() == false) {
            drawMarkersGoogleMap(true)
        } else {
            // Missing or invalid config values leave the coordinate at 0.0
            var latitude = 0.0
            var longitude = 0.0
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

    /**
     * Clears the map and repaints every entry that has both coordinates. A first-time draw selects
     * the first such entry and moves the camera to it; later draws select flagged entries and
     * clear each flag after drawing, so a selection lasts for one redraw.
     */
    private fun drawMarkersGoogleMap(isDrawFirstTime: Boolean) {
        val markersList = arrayListOf<com.google.android.gms.maps.model.Marker?>()
        googleMap?.clear()
        mapLatLngtList?.forEach {
            if (it.latitude == null || it.longitude == null) return@forEach
            // Example: on a first draw of entries A, B and C with isCardOne false, A gets the
            // purple selected pin and the camera move, while B and C get the unselected pin.
            if (isDrawFirstTime) {
                if (mapLatLngtList.isNullOrEmpty().not() && isCardOne.not()) {
                    isCardOne = true
                    // Entries missing either coordinate are skipped above, so the !! on
                    // latitude and longitude holds here.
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
                    // A flagged entry moves the camera to itself; if several entries are flagged,
                    // the last one drawn decides where the camera ends up.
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
                // Clears the flag on the first list entry equal to this one, so the next redraw
                // without a new selection paints it unselected.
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

            // The current-location pin is added only with GPS on, a known location and a latitude
            // other than 0.0, using its own icon.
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
     * Map markers take bitmaps, not drawables, so the resource is drawn at its intrinsic size onto
     * an ARGB_8888 bitmap; the drawable must exist and have a positive intrinsic width and height,
     * or the !! or createBitmap throws.
     */
    private fun getBitmapDescriptorFromRes(context: Context,mapMarker:Int):BitmapDescriptor{
        var drawable: Drawable? = ContextCompat.getDrawable(context,mapMarker)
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

    private fun animateSelectedMarkerBaidu(marker: Marker) {

        // Baidu marker click path: first pan the Baidu map to the tapped marker, then wait for the
        // pan to finish before showing the info popup.
        val latitude: Double = marker.getPosition()!!.latitude
        val longitude: Double = marker.getPosition()!!.longitude
        val location: com.baidu.mapapi.model.LatLng =
            com.baidu.mapapi.model.LatLng(latitude, longitude)
        val mSlsState: MapStatusUpdate = MapStatusUpdateFactory.newLatLng(location)
         mBaiduMap?.animateMapStatus(
            mSlsState
        )
        // Replaces any earlier status listener and stays installed, so every later finished map
        // movement shows the popup for this same marker until another tap installs a new listener.
        mBaiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChange(p0: MapStatus?) {
            }

            override fun onMapStatusChangeStart(p0: MapStatus?) {
            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
            }

            override fun onMapStatusChangeFinish(p0: MapStatus?) {
                // Marks the camera as settled for the popup class before the popup is created and
                // shown.
                MarkerInfoBaiduMapPopUp.isCameraMoving = false

                // No popup is shown for a marker whose title equals the current_location string.
                if (marker.title != activity?.resources?.getString(R.string.current_location)) {
                    val popup: MarkerInfoBaiduMapPopUp =
                        MarkerInfoBaiduMapPopUp.create(activity!!, marker)
                    popup.show(
                        mBaiduMap!!,
                        requireView().findViewById<MapView>(R.id.map)
                    )
                }
            }
        })
    }

    /**
     * to animate the marker when clicked on
     */
    private fun animateSelectedMarker(marker: com.google.android.gms.maps.model.Marker) {

        // Only pans to the marker; zoom, bearing and tilt keep their current values, and both
        // callbacks do nothing.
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
        // Example: on Google, a call with 25.2, 55.3 animates to that point at
        // DETAIL_MAP_DEFAULT_ZOOM with bearing 90 and tilt 30; on Baidu only the map centre
        // changes.
        val position: CameraPosition? = CameraPosition.Builder()
            .target(com.google.android.gms.maps.model.LatLng(latitude, longitude))
            .zoom(AppConstants.DETAIL_MAP_DEFAULT_ZOOM).bearing(90.0f).tilt(30f).build()
        try {
            // The region is checked again on every call, matching the choice made in bindMapToUI;
            // a cast failure or map error is logged and leaves the camera unchanged.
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
        // Tags come from AppUtil.eventTag using the taxonomy key; without a key, _eventTypeList
        // keeps its earlier value.
        if (pageField.contentType?.fields?.taxonomyKey?.value != null && pageField.contentType?.fields?.taxonomyKey?.value != null)
        {
         _eventTypeList =
             AppUtil.eventTag(
                 requireContext(),
                 pageField.contentType?.fields?.taxonomyKey?.value.toString(),
                 pageField
             )}
        if (_eventTypeList != null) {

            requireView().findViewById<RecyclerView>(R.id.rv_event_type).visibility = View.VISIBLE

            // Flexbox rows aligned to the start let the tags wrap onto further lines instead of
            // scrolling sideways.
            val layoutManager = FlexboxLayoutManager(requireContext())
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

        // The start value with the KEY_DUBAI_TIME constant appended must match
        // DETAIL_SERVER_DATE_FORMAT, parsed with English month and day names; any parse failure
        // gives null, and then no countdown is scheduled.
        val dateFormat = SimpleDateFormat(AppConstants.DETAIL_SERVER_DATE_FORMAT, Locale.ENGLISH)
        val eventDate =
            try {
                dateFormat.parse(EVENT_DATE_TIME + AppConstants.KEY_DUBAI_TIME)
            } catch (e: Exception) {
                null
            }

        if (eventDate != null) {

            runnables = object : Runnable {
                // Re-posts itself first, so an exception further down still leaves the next tick
                // scheduled. Ticks go on past the event date but stop updating views, until
                // onDestroy removes the callback.
                override fun run() {
                    try {
                        handlers.postDelayed(runnables!!, 1000)
                        val currentDate = Date()

                        // Comparing dates
                        val different = eventDate.time - currentDate.time

                        // The countdown views show while the current time is not after the event
                        // date, including the exact moment itself.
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

                            // Unit labels are read from config and uppercased in the device locale
                            // on every tick; a missing config value makes the !! throw, which the
                            // catch below logs.
                            requireView().findViewById<TextView>(R.id.tv_second_title).text =
                                AppConfigManager.getInstance().getConfigValue(
                                    requireContext(),
                                    ConfigConstants.SECONDS_TITLE
                                )!!.uppercase(Locale.getDefault())
                            requireView().findViewById<TextView>(R.id.tv_minute_title).text =
                                AppConfigManager.getInstance().getConfigValue(
                                    requireContext(),
                                    ConfigConstants.MINS_TITLE
                                )!!.uppercase(Locale.getDefault())
                            requireView().findViewById<TextView>(R.id.tv_hour_title).text =
                                AppConfigManager.getInstance().getConfigValue(
                                    requireContext(),
                                    ConfigConstants.HOURS_TITLE
                                )!!.uppercase(Locale.getDefault())
                            requireView().findViewById<TextView>(R.id.tv_days_title).text =
                                AppConfigManager.getInstance().getConfigValue(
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
            // A delay of 0 makes the first tick run on the next pass of the looper, not inside
            // this call.
            handlers.postDelayed(runnables!!, 0)
        }
    }

    /**
     * Baidu counterpart of drawMarkersGoogleMap: it clears the overlays and adds one marker per
     * entry, moving the camera for the first entry on a first draw and for flagged entries later.
     */
    private fun drawMarkersBaiduMap(isDrawFirstTime: Boolean) {
        var boundsBuilder = ArrayList<Marker>()
        mBaiduMap?.clear()
        mapLatLngtList?.forEach {

            // On a first draw every pin uses the purple selected icon and only the first entry
            // moves the camera; later draws use purple for flagged entries and grey for the rest.
            if (isDrawFirstTime) {
                if (mapLatLngtList?.isEmpty() == false && !isCardOne) {
                    isCardOne = true
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions()
                            .position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_selected_pin_purple))) as Marker
                    animateCameraToMap(it.latitude!!, it.longitude!!)
                } else {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions()
                            .position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_selected_pin_purple))) as Marker
                }
            } else {
                if (it.isMarkerClicked == true) {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions()
                            .position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_selected_pin_purple))) as Marker
                    animateCameraToMap(it.latitude!!, it.longitude!!)
                    // Resets the marker-selection guard once a flagged entry has been painted, as
                    // the Google draw does.
                    isSelectedByMarker = false
                } else {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions()
                            .position(com.baidu.mapapi.model.LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(com.baidu.mapapi.map.BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_selected_pin_grey))) as Marker
                }
                // Clears the flag on the first equal entry after drawing, so a selection lasts for
                // one redraw.
                mapLatLngtList?.indexOf(it)?.let { index ->
                    mapLatLngtList?.get(index)?.isMarkerClicked = false
                }
            }

            baiduMarker?.let { marker ->
                boundsBuilder.add(marker)
            }
        }
        if (LocationUtils.isLocationGPSEnabled(requireActivity() as BaseActivity) && LocationUtils.currentLocation != null
            && LocationUtils.currentLocation!!.latitude != 0.0) {
            marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(LocationUtils.currentLocation!!.latitude,
                        LocationUtils.currentLocation!!.longitude))
                    .icon(getBitmapDescriptorFromRes(requireContext(), R.drawable.ic_current_location_baidu)))

            baiduMarker?.let { marker ->
                boundsBuilder.add(marker)
            }
        }
    }

    /**
     * Map views need their host's lifecycle forwarded. The Baidu view gets it only in the China
     * region and when found; otherwise the Google view, looked up again each time, gets it.
     */
    override fun onResume() {
        super.onResume()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity) && baiduMapView != null) {
            baiduMapView?.onResume()
        } else {
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity) && baiduMapView != null) {
            baiduMapView?.onPause()
        } else {
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.onPause()
        }
    }

    /**
     * Sets up whichever map fits the user's region: in China, Baidu is configured directly because
     * its map object is available at once, while Google needs an asynchronous request answered by
     * onMapReady.
     */
    private fun bindMapToUI() {
        baiduMapView = view?.findViewById(R.id.map)

        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
            baiduMapView?.visibility = View.VISIBLE
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.visibility = View.GONE
            mBaiduMap = baiduMapView?.map
            mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            // The Baidu location layer is on only when GPS is enabled and a current location with
            // latitude other than 0.0 exists.
            mBaiduMap?.isMyLocationEnabled =  LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null
                    && LocationUtils.currentLocation!!.latitude != 0.0
            mBaiduMap?.uiSettings?.isCompassEnabled = false
            // Single-finger scrolling of the map is off so vertical swipes over it scroll the
            // page, while zoom and rotation gestures stay on.
            mBaiduMap?.uiSettings?.setScrollGesturesEnabled(false)
            mBaiduMap?.uiSettings?.isZoomGesturesEnabled = true
            mBaiduMap?.uiSettings?.isRotateGesturesEnabled = true
            mBaiduMap?.setOnMapTouchListener(object : BaiduMap.OnMapTouchListener {
                override fun onTouch(event: MotionEvent) {
                    // If user is doing panning, zooming, rotation, and if two or more
                    // fingers doing operation, disallowInterceptTouchEvent
                    // so that scrollview will not receives this event
                    if (event.pointerCount >= 2)
                        view?.findViewById<NestedScrollView>(R.id.scrollview)?.requestDisallowInterceptTouchEvent(true)
                }
            })
            if (isFirstVisit) {
                // Flags entries by latitude the same way the Google handler does, redraws, then
                // pans to the tapped marker and shows its popup once the pan ends.
                mBaiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker?): Boolean {
                        mapLatLngtList?.forEach { item ->
                            item.isMarkerClicked = item?.latitude == marker?.position?.latitude
                        }
                        drawMarkersBaiduMap(false)
                        animateSelectedMarkerBaidu(marker!!)
                        return false
                    }
                })

                // Markers are drawn here only if the list was already filled before this method
                // ran.
                if (mapLatLngtList?.isEmpty() == false && mapLatLngtList!!.size > 0) {
                    drawMarkersBaiduMap(true)
                }
                // The camera starts on the user's own position when one is known; when the list
                // was drawn above, this move replaces the move made by that first draw.
                if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null
                    && LocationUtils.currentLocation!!.latitude != 0.0) {
                    animateCameraToMap(LocationUtils.currentLocation!!.latitude,
                        LocationUtils.currentLocation!!.longitude)
                } else {
                    // Without a usable current location the camera goes to the configured default;
                    // a missing or non-numeric value becomes 0.0.
                    animateCameraToMap(try{AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.DEFAULT_MAP_LATITUDE).toDouble()}catch (ex: Exception){0.0},
                        try{AppConfigManager.getInstance().getConfigValue(requireContext(), ConfigConstants.DEFAULT_MAP_LONGITUDE).toDouble()}catch (ex: Exception){0.0})
                }
            }
        } else {
            baiduMapView?.visibility = View.GONE
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.visibility = View.VISIBLE
            if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)) {
                googleMap?.isMyLocationEnabled = false
            }
            // The map object arrives only later in onMapReady, so the request is made whenever
            // none is held yet.
            if (googleMap == null) {
                val mapFragment = view?.findViewById<ScrollableMapView>(R.id.map_view)
                mapFragment?.getMapAsync(this)
            }
        }
    }

    /**
     * Besides forwarding onDestroy to the map, it removes the pending countdown tick so the
     * runnable stops touching the view once the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (LocationUtils.isUserRegionInChina(activity as BaseActivity) && baiduMapView != null) {
            baiduMapView?.onDestroy()
        } else {
            view?.findViewById<ScrollableMapView>(R.id.map_view)?.onDestroy()
        }
        runnables?.let { handlers.removeCallbacks(it) }
    }
    // Binds the flexi visual block: fills its texts, icon and video button, sets their
    // visibility and margins, and attaches the click handlers.
    private fun bindFlexiVisualUIData(flexiVisual: ComponentData){
        // Inflated with no parent and then appended, so each call adds one more block below the
        // earlier ones in street_view_container.
        val inflatedLayout: View = LayoutInflater.from(context).inflate(R.layout.layout_fragment_google_360, null)
        (requireView().findViewById(R.id.street_view_container) as LinearLayout).addView(inflatedLayout)
        val headerText = inflatedLayout.findViewById<View>(R.id.tv_header) as TextView
        val visualImage = inflatedLayout.findViewById<View>(R.id.img_visual) as ImageView
        val textViewTitle = inflatedLayout.findViewById<View>(R.id.textView_title) as TextView
        val icGoogle360 = inflatedLayout.findViewById<View>(R.id.ic_google_360) as AppCompatImageView
        val textViewSubtext = inflatedLayout.findViewById<View>(R.id.textView_subtext) as TextView
        val button = inflatedLayout.findViewById<View>(R.id.btn_cta) as AppCompatButton
        val icVideoPlay = inflatedLayout.findViewById<View>(R.id.ic_video_play) as AppCompatImageView
        // Title, heading, subtext and CTA text each render their HTML when non-empty and are
        // hidden when empty.
        if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(activity as BaseActivity, textViewTitle, flexiVisual.flexiVisualTitle?.value)
            textViewTitle.visibility = View.VISIBLE
        } else {
            textViewTitle.visibility = View.GONE
        }
        if (!flexiVisual.flexiVisualComponentHeading?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(activity as BaseActivity, headerText, flexiVisual.flexiVisualComponentHeading?.value)
            headerText.visibility = View.VISIBLE
        } else {
            headerText.visibility = View.GONE
        }
        if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(activity as BaseActivity, textViewSubtext, flexiVisual.flexiVisualSubText?.value)
            textViewSubtext.visibility = View.VISIBLE
        } else {
            textViewSubtext.visibility = View.GONE
        }
        if (!flexiVisual.flexiVisualCtaText?.value.isNullOrEmpty()) {
            AppUtil.updateHtmlInTextView(activity as BaseActivity, button, flexiVisual.flexiVisualCtaText?.value)
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
        // The icon loads from the icon type's source; visibility for it is decided in the language
        // branch below.
        AppUtil.loadIconImage(mContext, flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src, icGoogle360)
        val imageUrl = flexiVisual.flexiVisualImage?.value?.src
        // Image paths starting with http or https, in any case, are used as they are; any other
        // path is treated as relative and given a fixed base prefix before ImageLoader shows it.
        if (!imageUrl.isNullOrEmpty()) {
            val absoluteUrl =
                if (imageUrl.startsWith("https", true) || imageUrl.startsWith("http", true)) {
                    imageUrl
                } else {
                    "https://content.example$imageUrl" // Prepend base URL for relative URLs
                }
            ImageLoader.getInstance().displayImage(absoluteUrl, visualImage)
        }
        // Which video link counts depends on language: "zh" locales use the Yuku link, all others
        // the YouTube link.
        val currentLocal = LocaleHelper.language

        if (currentLocal.contains("zh", true)){
            // A present video link hides the icon and subtext and shows the play button; otherwise
            // the subtext and icon each follow their own content, and the play button is hidden.
            if (!flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty() || flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty().not()){
                icGoogle360.visibility = View.GONE
                textViewSubtext.visibility = View.GONE
                icVideoPlay.visibility = View.VISIBLE}
            else if(flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty()){
                if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                    textViewSubtext.visibility = View.VISIBLE
                } else {
                    textViewSubtext.visibility = View.GONE
                }
                // An icon type with a null source makes the !! throw here, and nothing in this
                // method catches it.
                if (flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src!!.isNotEmpty()) {
                    icGoogle360.visibility = View.VISIBLE
                } else {
                    icGoogle360.visibility = View.GONE
                }
                icVideoPlay.visibility = View.GONE
            }
        }else{
            if (!flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()|| flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty().not()){
                icGoogle360.visibility = View.GONE
                textViewSubtext.visibility = View.GONE
                icVideoPlay.visibility = View.VISIBLE}
            else if(flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty()){
                if (!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                    textViewSubtext.visibility = View.VISIBLE
                } else {
                    textViewSubtext.visibility = View.GONE
                }
                if (flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src!!.isNotEmpty()) {
                    icGoogle360.visibility = View.VISIBLE
                } else {
                    icGoogle360.visibility = View.GONE
                }
                icVideoPlay.visibility = View.GONE
            }
        }



        // Spacing depends on which of title, video link and icon are present
        try {
            if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty()) {
                icVideoPlay.setMargin(resources.getDimension(R.dimen._24dp).toInt())
                icGoogle360.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
            // Example: an empty title, a YouTube link and a subtext give the subtext 6 dp and the
            // button 24 dp; with only a subtext set, the subtext gets no margin call and the
            // button still gets 24 dp.
            if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty() || !flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() || !flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()
            ) {

                if(!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                    textViewSubtext.setMargin(resources.getDimension(R.dimen._6dp).toInt())
                }
            }
            if (!flexiVisual.flexiVisualTitle?.value.isNullOrEmpty() || !flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() || !flexiVisual.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty()
            ) {
                button.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
            else if(!flexiVisual.flexiVisualSubText?.value.isNullOrEmpty()) {
                button.setMargin(resources.getDimension(R.dimen._24dp).toInt())
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
        // One bounce animation instance is shared by all the clickable views of this block.
        val clickEvent = AnimationUtils.loadAnimation(activity, R.anim.anim_button_bounce)
        // An image tap is routed by bannerImageClickEvents, which picks an action from the
        // combination of fields that are filled.
        visualImage.setOnClickListener {
            bannerImageClickEvents(flexiVisual)
        }
        // The title handles the CTA only when no CTA text is set
        textViewTitle.setOnClickListener {
            try {
                if (flexiVisual.flexiVisualCtaText?.value.isNullOrEmpty()) {
                    // An external link type, matched without case, plus a non-empty href opens the
                    // browser; a null link type makes the !! throw, and the catch logs it.
                    if (flexiVisual.flexiVisualCta?.value?.linktype?.equals(
                            "external",
                            true
                        )!! && !flexiVisual.flexiVisualCta?.value?.href.isNullOrEmpty()
                    ) {
                        AppUtil.openBrowswer(
                            activity as BaseActivity,
                            flexiVisual.flexiVisualCta?.value?.href!!
                        )
                    } else {
                        // Internal targets close this task's activities with finishAffinity, then
                        // launch the home screen with the CTA id; an empty id does nothing, and
                        // the bounce still plays.
                        val url = flexiVisual.flexiVisualCta?.value?.id
                        if (!url.isNullOrEmpty()) {
                            activity?.finishAffinity()
                            UINavigationUtil.launchInternalHomeActivity(
                                activity as BaseActivity, HomeScreenActivity::class.java, url
                            )
                        }
                    }
                    textViewTitle.startAnimation(clickEvent)
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }

        }
        // Plays the video for the current language only when its link is non-empty, with the link
        // as the analytics value; the bounce plays either way.
        icVideoPlay.setOnClickListener {
            try {
                if (LocaleHelper.language.contains("zh", true)){
                    if (!flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty() && flexiVisual.flexiVisualVideoYuku?.value?.href.isNullOrEmpty().not()) {
                        HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(
                            EventConstants.SCREEN_DINING_DETAIL,
                            flexiVisual.flexiVisualVideoYuku?.value?.href!!
                        )
                        AppUtil.playVideo(
                            flexiVisual.flexiVisualVideoYuku?.value?.href,
                            requireActivity()
                        )

                    }
                }else{
                    if (!flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty().not()) {
                        HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(
                            EventConstants.SCREEN_DINING_DETAIL,
                            flexiVisual.flexiVisualVideoYoutube?.value?.href!!
                        )
                        AppUtil.playVideo(
                            flexiVisual.flexiVisualVideoYoutube?.value?.href,
                            requireActivity()
                        )
                    }
                }

                icVideoPlay.startAnimation(clickEvent)
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }

        // The subtext and the 360 icon both open the street view detail screen when an iframe link
        // exists, passing the whole block as "item"; analytics are sent before the check, so they
        // fire even without a link.
        textViewSubtext.setOnClickListener {
            try {
                HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,EventConstants.SCREEN_DINING_DETAIL)
                if (!flexiVisual.flexiVisualIframe?.value?.href.isNullOrEmpty()){
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    bundle.putSerializable("item", flexiVisual)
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

        icGoogle360.setOnClickListener {
            HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,EventConstants.SCREEN_DINING_DETAIL)
            try {
                if (!flexiVisual.flexiVisualIframe?.value?.href.isNullOrEmpty()){
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    bundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(
                        requireActivity(),
                        DetailActivity::class.java,
                        bundle
                    )
                }
                icGoogle360.startAnimation(clickEvent)
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        // Unlike the title, the button always follows the CTA; analytics are sent only on the
        // internal branch.
        button.setOnClickListener {
            try {
                if (flexiVisual.flexiVisualCta?.value?.linktype?.equals(
                        "external",
                        true
                    )!! && !flexiVisual.flexiVisualCta?.value?.href.isNullOrEmpty()
                ) {
                    AppUtil.openBrowswer(
                        activity as BaseActivity,
                        flexiVisual.flexiVisualCta?.value?.href!!
                    )
                } else {
                    HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,EventConstants.SCREEN_DINING_DETAIL)
                    val url = flexiVisual.flexiVisualCta?.value?.id
                    if (!url.isNullOrEmpty()) {
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(
                            activity as BaseActivity, HomeScreenActivity::class.java, url
                        )
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
    }

    /**
     * Base-class hooks: no main, skeleton, error or network-error view and no view model are
     * supplied, only the layout id.
     */
    override fun getMainLayout(): View? = null
    override fun getSkeltonProgress(): View? = null
    override fun getErrorLayout(): View? = null
    override fun getNetworkErrorLayout(): View? = null
    override fun getViewModel(): BaseViewModel? = null
    override fun getLayoutId(): Int = R.layout.layout_fragment_event_about

    /**
     * Acts only on exact field combinations, checked in this order. A YouTube link with no CTA
     * text and no title plays the video; a title alone, CTA text alone, or nothing at all follows
     * the CTA. An icon alone or a subtext alone opens street view when an iframe exists, and any
     * other mix, such as a title plus a subtext, does nothing.
     */
    private fun bannerImageClickEvents(flexiVisual: ComponentData?) {
        try {
            if (!flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(
                    EventConstants.SCREEN_DINING_DETAIL,
                    flexiVisual?.flexiVisualVideoYoutube?.value?.href!!
                )
                AppUtil.playVideo(
                    flexiVisual?.flexiVisualVideoYoutube?.value?.href,
                    requireActivity()
                )
            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && !flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                // A null link type makes the !! throw; the outer catch logs it and nothing opens.
                if (flexiVisual?.flexiVisualCta?.value?.linktype!!.equals(
                        "external",
                        true
                    ) && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()
                ) {
                    AppUtil.openBrowswer(
                        activity as BaseActivity,
                        flexiVisual.flexiVisualCta?.value?.href!!
                    )
                } else {
                    if (!flexiVisual.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(
                            activity as BaseActivity,
                            HomeScreenActivity::class.java,
                            flexiVisual.flexiVisualCta?.value?.id!!
                        )

                    }
                }
            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && !flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                try {
                    if (flexiVisual?.flexiVisualCta?.value?.linktype!!.equals(
                            "external",
                            true
                        ) && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()
                    ) {
                        AppUtil.openBrowswer(
                            activity as BaseActivity,
                            flexiVisual.flexiVisualCta?.value?.href!!
                        )
                    } else {
                        // Only the CTA-text-only case sends an analytics event before the internal
                        // launch.
                        HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(
                            EventConstants.SCREEN_DINING_DETAIL,
                            EventConstants.SCREEN_DINING_DETAIL
                        )
                        if (!flexiVisual.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                            activity?.finishAffinity()
                            UINavigationUtil.launchInternalHomeActivity(
                                activity as BaseActivity,
                                HomeScreenActivity::class.java,
                                flexiVisual.flexiVisualCta?.value?.id!!
                            )

                        }
                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && !flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                // Icon-only and subtext-only blocks need an iframe link; without one the tap does
                // nothing.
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

            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && !flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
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

            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                if (flexiVisual?.flexiVisualCta?.value?.linktype!!.equals(
                        "external",
                        true
                    ) && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()
                ) {
                    AppUtil.openBrowswer(
                        activity as BaseActivity,
                        flexiVisual.flexiVisualCta?.value?.href!!
                    )
                } else {
                    if (!flexiVisual.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(
                            activity as BaseActivity,
                            HomeScreenActivity::class.java,
                            flexiVisual.flexiVisualCta?.value?.id!!
                        )

                    }
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

}
