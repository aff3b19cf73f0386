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

// About section of the event detail screen, shown with either a Google or a Baidu map.
class EventDetailAbout : BaseFragment(), OnMapReadyCallback {
    private var baiduMapView: MapView? = null
    private var baiduMarker: Marker? = null
    private var email: String? = null
    private var eventId: String? = null
    /**
     * Google map state. The Baidu fields above hold the equivalent state for the other map
     * backend.
     */
    private var googleMap: GoogleMap? = null
    private var isCardOne: Boolean = false
    private var isSelectedByMarker: Boolean = false
    private var mBaiduMap: BaiduMap? = null
    /**
     * Coordinates are kept as strings and must be parsed before a map can use them.
     */
    private var mLatitude: String? = null
    private var mLongitude: String? = null
    private var mapLatLngtList: List<SimilarSearchMapData>? = null
    private var marker: com.google.android.gms.maps.model.Marker? = null
    private var mobNumber: String? = null
    private var runnables: Runnable? = null
    private var webUrl: String? = null
    private var expandable: Boolean? = true
    private var respectedView: Int? = 0
    private var moreInfoUrl: String = ""
    private var ticketWebUrl: String = ""
    private var EVENT_DATE_TIME: String = ""
    private var mBuyTicketList: List<Ticket> = ArrayList()
    private var isFirstVisit: Boolean = true
    private var articleDataList: ArrayList<ComponentData> = ArrayList()
    /**
     * Handler() binds to the Looper of the thread that constructs this fragment, so the fragment
     * must be created on a thread that has a Looper.
     */
    private val handlers = Handler()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var pageField: PageFieldsData
    var description: String? = null
    var flexiVisualList: ArrayList<ComponentData> = ArrayList()
    var _eventTypeList: List<ContentType> = ArrayList()
    var itemId: String? = null
    private var itemName: String? = null

}
