package com.belsalio.app.presentation.detail.eventDetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.OnMapReadyCallback
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.EventConstants.SCREEN_EVENT_DETAIL
import com.belsalio.app.corePlatform.analytics.HandleAdjustEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants.BUY_TICKET_BUTTON_Title
import com.belsalio.app.corePlatform.configurations.ConfigConstants.EMAIL_TITLE
import com.belsalio.app.corePlatform.configurations.ConfigConstants.MORE_INFO_BUTTON_Title
import com.belsalio.app.corePlatform.configurations.ConfigConstants.READ_MORE_TITLE
import com.belsalio.app.corePlatform.configurations.ConfigConstants.VIEW_TICKET_BUTTON_Title
import com.belsalio.app.corePlatform.configurations.ConfigConstants.WEB_SITE_TITLE
import com.belsalio.app.corePlatform.configurations.ConfigConstants.schedule_Button_Title
import com.belsalio.app.corePlatform.configurations.ConfigConstants.schedule_Title
import com.belsalio.app.corePlatform.customViews.map.ScrollableMapView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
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
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewForEvent
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Ticket
import com.belsalio.app.presentation.common.activities.ReadMoreActivity
import com.belsalio.app.presentation.detail.eventDetail.adapter.EventDetailPagerAdapter
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R
import java.io.Serializable
import kotlin.math.roundToInt
import kotlin.text.contains

/**
 * Fills the about section of an event from the fragment arguments: title, dates, schedule,
 * distance and map carousel, contact actions, tickets and flexi visuals.
 */
@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
class EventDetailAbout : BaseFragment(), OnMapReadyCallback {


    private var mapLatLngtList: MutableList<SimilarSearchMapData?>? = null

    private var itemId: String? = null
    private var eventId: String? = null
    private var itemName: String? = null
    private var description: String? = null
    private var articleDataList: ArrayList<ComponentData> = ArrayList()
    private var flexiVisualList: ArrayList<ComponentData> = ArrayList()
    /**
     * Starts empty, so the non-empty checks hold before BUY_TICKET_LIST is read.
     */
    private var mBuyTicketList: MutableList<Ticket?>? = ArrayList()
    private var mobNumber: String? = null
    private var email: String? = null
    private var webUrl: String? = null
    private var expandable: Boolean? = true
    /**
     * Stays empty when no CONSTANT_DATA is passed, which keeps the more-info layout hidden.
     */
    private var moreInfoUrl: String? = ""
    private var ticketWebUrl: String? = ""
    /**
     * Raw event start value, empty until CONSTANT_DATA supplies a start date.
     */
    private var EVENT_DATE_TIME = ""
    private var mLatitude: String? = null
    private var mLongitude: String? = null

    private lateinit var pageField: PageFieldsData
    private var isSelectedByMarker: Boolean = false
    /**
     * 0 means no tickets or more info, 1 means several tickets, 2 means one ticket.
     */
    private var respectedView: Int? = 0
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The map view gets the saved state here, before getMapAsync is called further down.
        requireView().findViewById<ScrollableMapView>(R.id.map_view)?.onCreate(savedInstanceState)
        HandleAdjustEvent.sendAdjustEvent("uarayf", HashMap())
        HandleAnalyticsEvent.sendScreenViewEvent(EventConstants.SCREEN_EVENTS_ABOUT_LANDING)
        bindMapToUI()
        if (arguments != null) {
            if (requireArguments()[AppConstants.CONSTANT_DATA] != null) {
                pageField = requireArguments()[AppConstants.CONSTANT_DATA] as PageFieldsData
                showEventTypeList()
                // The countdown starts only when a start date exists. It still starts if reading
                // the title below throws.
                if (pageField.eventStartDate?.value!=null && !pageField.eventStartDate?.value.isNullOrEmpty()) {
                    try{
                        itemName = pageField.name?.value

                        if (itemName.isNullOrEmpty().not()) {
                            requireView().findViewById<TextView>(R.id.tv_collapse_title).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_collapse_title).text = itemName

                        }
                        // The raw start value is passed to the schedule web view. It stays empty
                        // when there is no start date.
                        EVENT_DATE_TIME = pageField.eventStartDate?.value!!
                    } catch (e: Exception) {
                        HandleAnalyticsEvent.sendErrorEvent(SCREEN_EVENT_DETAIL, e.toString())
                        VADLog.error(e)
                    }

                    countDownStart()
                }

                // Read before the ticket section below, which shows the more-info button only when
                // this is non-empty.
                moreInfoUrl = pageField.moreInfo?.value
                val fromDate = pageField.openTime?.value
                val endDate = pageField.closeTime?.value
                if (pageField.eventStartDate?.value.isNullOrEmpty().not()&&pageField.eventEndDate?.value.isNullOrEmpty().not()){
                    // A formatting failure yields null, which keeps the date row hidden.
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
                    // Both times are joined and lowercased, for example "10:00 AM to 6:00 PM"
                    // becomes "10:00 am to 6:00 pm".
                    requireView().findViewById<TextView>(R.id.tv_schedule_timing).text = ("$fromDate to $endDate").toLowerCase()
                }

                if (pageField.showEventSchedule?.value == true) {
                    requireView().findViewById<TextView>(R.id.tv_schedule).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_schedule).text = AppConfigManager.getInstance().getConfigValue(requireContext(), schedule_Button_Title)
                }

                // This listener reads mBuyTicketList when tapped, not now. It therefore sees the
                // ticket list assigned further down in this method. It is attached even while the
                // schedule button stays hidden.
                requireView().findViewById<TextView>(R.id.tv_schedule).setOnClickListener {
                    // Tapping does nothing unless a schedule URL is present.
                    if (pageField.scheduleWebUrl?.value != null && pageField.scheduleWebUrl?.value != "") {
                        HandleAnalyticsEvent.sendViewScheduleButtonEvent(SCREEN_EVENT_DETAIL,itemName!!)
                        val mEventWeb = WebViewForEvent()
                        val args = Bundle()
                        args.putString(AppConstants.WEB_URL, pageField.scheduleWebUrl?.value?:null)
                        args.putString(PAGE_TITLE, AppConfigManager.getInstance().getConfigValue(requireContext(),schedule_Title))
                        args.putString(EVENT_DETAIL, EVENT_DATE_TIME)
                        if (!moreInfoUrl.isNullOrEmpty()) {
                            args.putString(MORE_INFO, moreInfoUrl)
                        }
                        // The ticket list is forwarded only when it is non-empty.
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

                if (pageField.latitude != null && pageField.longitude != null) {
                    mLatitude = pageField.latitude!!.value!!
                    mLongitude = pageField.longitude!!.value!!
                    // Distance is shown only with GPS enabled, a known current location and a
                    // current latitude other than 0.0. The stored strings are parsed to doubles
                    // only here.
                    if (LocationUtils.isLocationGPSEnabled(requireActivity() as BaseActivity) && LocationUtils.currentLocation != null) {
                        if (LocationUtils.currentLocation?.latitude != 0.0 && mLatitude != null && !mLatitude.isNullOrEmpty() && mLatitude != "") {
                            val distance = LocationUtils.calculateDistance(
                                requireActivity() as BaseActivity,
                                mLatitude!!.toDouble(), mLongitude!!.toDouble()
                            )
                            // An empty or null distance leaves the distance row hidden.
                            if (distance != null && distance != "" && distance.isNotEmpty()) {
                                requireView().findViewById<TextView>(R.id.tv_distance).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_distance).text = distance
                            }
                        }
                    }

                    // The directions listener exists only when the page data carries both
                    // coordinates. The current location is the origin and the event is the
                    // destination.
                    requireView().findViewById<AppCompatImageView>(R.id.iv_navigation)
                        .setOnClickListener {
                            HandleAnalyticsEvent.sendDirectionsIconEvent(SCREEN_EVENT_DETAIL,itemName.toString(),
                                SCREEN_EVENT_DETAIL)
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
                if (pageField.subTitle?.value.isNullOrEmpty().not()){
                    description =  pageField.subTitle?.value.toString()
                    requireView().findViewById<TextView>(R.id.tv_description).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_description).text =
                        AppUtil.removeHTMLTags(description!!)
                }
                requireView().findViewById<TextView>(R.id.tv_title_location).text = pageField.location?.value
                // Calling toString on a null value yields the text "null". That is why the check
                // below rejects "null" as well as empty.
                email =  pageField.email?.value?.url.toString()
                if (email!=null&&email?.isNullOrEmpty()?.not()!!&&email!=""&&email!="null"){
                    requireView().findViewById<TextView>(R.id.tv_title_webs).text = AppConfigManager.getInstance().getConfigValue(requireContext(), EMAIL_TITLE)
                    requireView().findViewById<ConstraintLayout>(R.id.layout_web).visibility = View.VISIBLE
                }
                // Same "null" string rule as email. The website goes into tv_title_mails and
                // layout_mail, whose click opens a browser.
                webUrl =  pageField.websiteUrl?.value?.href.toString()
                if (webUrl!=null&&webUrl?.isNullOrEmpty()?.not()!!&&webUrl!=""&&webUrl!="null"){
                    requireView().findViewById<TextView>(R.id.tv_title_mails).text = AppConfigManager.getInstance().getConfigValue(requireContext(), WEB_SITE_TITLE)
                    requireView().findViewById<ConstraintLayout>(R.id.layout_mail).visibility = View.VISIBLE
                }

                // toString turns a missing number into "null". The call icon is shown only when
                // the result is a real value.
                mobNumber = pageField.phoneNumber?.value.toString()
                if (mobNumber!=null&&mobNumber?.isNullOrEmpty()?.not()!!&&mobNumber!=""&&mobNumber!="null"){
                    requireView().findViewById<AppCompatImageView>(R.id.iv_call).visibility = View.VISIBLE
                }
                requireView().findViewById<AppCompatImageView>(R.id.iv_call).setOnClickListener {
                    if (itemName != null) {
                        HandleAnalyticsEvent.sendCallButtonEvent(SCREEN_EVENT_DETAIL, itemName!!)
                    }
                    // fromParts encodes the number as the scheme-specific part of a tel URI.
                    // ACTION_DIAL opens the dialer without placing the call.
                    val dial = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobNumber, null))
                    startActivity(dial)
                }

                // This runs on every layout pass, not once. The read-more button is only ever made
                // visible here, once the description reaches 7 or more lines.
                requireView().findViewById<TextView>(R.id.tv_description).viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (expandable!!) {
                                if (requireView().findViewById<TextView>(R.id.tv_description) != null) {
                                    if (requireView().findViewById<TextView>(R.id.tv_description).lineCount >= 7) {
                                        requireView().findViewById<AppCompatButton>(R.id.btn_read_more).text = AppConfigManager.getInstance().getConfigValue(requireContext(), READ_MORE_TITLE)
                                        requireView().findViewById<AppCompatButton>(R.id.btn_read_more).visibility = View.VISIBLE
                                    }
                                }
                            }

                        }

                    })
                // articleDataList is read on tap, so it holds the list assigned from KEY_ARTICLE
                // later in this method.
                requireView().findViewById<AppCompatButton>(R.id.btn_read_more).setOnClickListener {
                            val intent = Intent(requireContext(), ReadMoreActivity::class.java)
                            intent.putExtra("KEY_ARTICLE", articleDataList as Serializable?)
                            intent.putExtra(DESCRIPTION, getDescription());
                            intent.putExtra(PAGE_TITLE, itemName);
                            intent.putExtra(KEY_ITEM_ID, getItemId())
                            intent.putExtra(KEY_EVENT_ID, eventId)

                            intent.putExtra(CONSTANT_DATA, pageField)
                            startActivity(intent)
                }
                requireView().findViewById<ConstraintLayout>(R.id.layout_web).setOnClickListener {
                            if (email != null) {
                                if ((email?.isNullOrEmpty()?.not()!!) && email != "" && email != "null") {
                                    // EXTRA_EMAIL takes a String array of recipients. The chooser
                                    // lets the user pick the mail app.
                                    val mailIntent = Intent(Intent.ACTION_SEND)
                                    mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                                    mailIntent.type = "text/html"
                                    startActivity(Intent.createChooser(mailIntent, "Send Email"))
                                }
                            }
                        }
                    requireView().findViewById<ConstraintLayout>(R.id.layout_mail).setOnClickListener {
                            if (webUrl != null) {
                                if ((webUrl?.isNullOrEmpty()?.not()!!) && webUrl != "" && webUrl != "null") {
                                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                                    startActivity(browserIntent)
                                }
                            }
                        }

            }
            if (arguments?.get(KEY_ITEM_ID) != null) {
                itemId = arguments?.get(KEY_ITEM_ID) as String
            }
            if (arguments?.get(KEY_EVENT_ID) != null) {
                eventId = arguments?.get(KEY_EVENT_ID) as String
            }
            if (arguments?.getSerializable(ABOUT_MAP_LIST) != null) {
                mapLatLngtList =
                    requireArguments().getSerializable(ABOUT_MAP_LIST) as MutableList<SimilarSearchMapData?>
                if (mapLatLngtList != null && mapLatLngtList!!.size > 0) {
                    // a single entry without coordinates hides the map
                    if (mapLatLngtList.isNullOrEmpty().not() && mapLatLngtList?.size==1 &&
                        (mapLatLngtList?.get(0)?.latitude == null || mapLatLngtList?.get(0)?.latitude == 0.0) &&
                        (mapLatLngtList?.get(0)?.longitude == null || mapLatLngtList?.get(0)?.longitude == 0.0)) {
                        requireView().findViewById<AppCompatImageView>(R.id.iv_navigation).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.map_layout).visibility = View.GONE
                    } else {
                        // The map and carousel are set up for several entries, or for one entry
                        // that has a coordinate. Pages are spaced 16dp apart, converted to whole
                        // pixels.
                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).visibility = View.VISIBLE
                        requireView().findViewById<ScrollableMapView>(R.id.map_view)?.getMapAsync(this@EventDetailAbout)
                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).adapter = EventDetailPagerAdapter(requireContext(), mapLatLngtList!!)
                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).pageMargin = AppUtil.dpToPx(16f,requireContext()).roundToInt()
                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).addOnPageChangeListener(object :
                                ViewPager.OnPageChangeListener {
                                override fun onPageScrolled(
                                    position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int
                                ) {
                                }

                                override fun onPageSelected(position: Int) {

                                    // A page change caused by a marker selection skips the marker
                                    // redraw, but the camera still moves below. Users in the China
                                    // region get the Baidu drawing, everyone else the Google
                                    // drawing.
                                    if (position != -1 && !isSelectedByMarker) {
                                        mapLatLngtList?.get(position)?.isMarkerClicked = true
                                        requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).currentItem = position
                                        if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                                            drawMarkersBaiduMap(true)
                                        } else {
                                            drawMarkersGoogleMap(false)
                                        }
                                    }
                                    // The camera moves only when the selected entry has both
                                    // latitude and longitude.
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
                // Exactly one ticket shows the buy label, keeps that ticket's URL and sets mode 2.
                // More than one shows the view label and sets mode 1. An empty list leaves the buy
                // layout hidden and the mode at 0.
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
                // With no ticket list, the button becomes "more info" and its mode stays 0. It is
                // shown only when moreInfoUrl was set from CONSTANT_DATA above.
                requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket)
                    .text =AppConfigManager.getInstance().getConfigValue(
                    requireContext(),
                    MORE_INFO_BUTTON_Title
                )
                if (!moreInfoUrl.isNullOrEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.layout_buy).visibility = View.VISIBLE
                }
            }
            // Receives 0, 1 or 2 as set by the ticket branches above.
            requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket).setOnClickListener {
                openRespectiveView(respectedView)
            }

            // A failed cast is logged, and the article list keeps its previous value, empty by
            // default.
            try {
                if (requireArguments().containsKey("KEY_ARTICLE")) {
                    articleDataList = requireArguments().getSerializable("KEY_ARTICLE") as ArrayList<ComponentData>
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }

            try {
                if (requireArguments().containsKey("KEY_FLEXI_VISUAL")) {
                    flexiVisualList = requireArguments().getSerializable("KEY_FLEXI_VISUAL") as ArrayList<ComponentData>
                    for (flexiVisual in flexiVisualList){
                        // Flexi visuals are skipped when the language contains "zh", ignoring
                        // case.
                        if (LocaleHelper.language.contains("zh", true).not())
                            bindFlexiVisualUIData(flexiVisual)
                    }
                }
            } catch (e: Exception) {
                VADLog.error(e)
            }
        }
        // Empties the bundle once everything has been read. A later run of this method sees none
        // of these keys and skips every branch that depends on them.
        arguments?.clear()
    }
}
