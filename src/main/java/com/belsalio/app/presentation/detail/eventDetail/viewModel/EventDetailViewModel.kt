/*
 * Loads an event detail page and splits its components into LiveData streams for the screen:
 * article text, umbrella event lists, flexi visual, gallery, tickets, map markers and a smart
 * list. getEventData starts the repository request with this object as the callback, and onSuccess
 * reads the returned placeholders, publishes each stream and then starts the calendar request and,
 * when an EventSmartList component exists, a smart search. Each follow-up call records its outcome
 * in 0-or-1 counters, and checkForProgressBar compares answers with started calls to decide when
 * the progress indicator ends. Favourite flags on page fields and smart list items are derived
 * from the inherited _favourites list.
 */
package com.belsalio.app.presentation.detail.eventDetail.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.data.repositories.DinningDetailsRepository
import com.belsalio.app.domain.model.dataModel.common.CalanderRequest
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.EventDescription
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Ticket
import com.belsalio.app.domain.model.dataModel.home.CalenderMonths
import com.belsalio.app.domain.model.dataModel.home.CalenderYear
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.home.SmartResultModel
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest
import com.belsalio.app.domain.model.dataModel.smartsearch.SortingOrder
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SimilarSearchUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.resources.localization.LocaleHelper
import java.util.Locale

/**
 * Takes the activity as a constructor property because config lookups, GPS checks and distance
 * formatting all need it as context.
 */
class EventDetailViewModel(
    private val dinningDetailsRepository: DinningDetailsRepository,
    favouritesUseCase: FavouritesUseCase,
    private val searchUseCase: SmartSearchUseCase,
    private val similarSearchUseCase: SimilarSearchUseCase,
    var activity: BaseActivity)
    : FavouritesBaseViewModel(favouritesUseCase), ResponseCallback<Data> {

    /**
     * Yields 1 once calenderApi has started the calendar request for the current load and 0
     * otherwise, so checkForProgressBar knows how many calendar answers to wait for.
     */
    private val calendarApiCount: Int
        get() {
            return if (isCalendarApiCalled) 1 else 0
        }
    private val smartApiCount: Int
        get() {
            return if (isSmartApiCalled) 1 else 0
        }

    private var isCalendarApiCalled: Boolean = false
    private var isSmartApiCalled: Boolean = false

    /**
     * Each outcome counter is only ever set to 0 or 1, so this sum becomes 1 as soon as the
     * calendar call has answered in any way.
     */
    private val calendarApiResultCount: Int
        get() {
            return calendarApiSuccess + calendarApiFailure + calendarApiNetworkFailure
        }
    private val smartApiResultCount: Int
        get() {
            return smartApiFailure + smartApiSuccess + smartApiNetworkFailure
        }

    // Hides the progress once every started call has answered and reports when all of them failed
    fun checkForProgressBar() {
        // With both calls started, a calendar success plus a smart network failure gives 2 == 2,
        // so progress stops; calendar network failures (0) differ from calendarApiCount (1), and
        // failures (0) differ too, so no error is reported.
        if (calendarApiResultCount + smartApiResultCount == calendarApiCount + smartApiCount) {
            _showProgress.value = false
            // Errors are reported through this object's own ResponseCallback handlers, the same
            // ones the detail request answers through; a network error wins only when every
            // started call failed that way.
            if (calendarApiNetworkFailure == calendarApiCount && smartApiNetworkFailure == smartApiCount) {
                onNetworkError()
            } else if (calendarApiNetworkFailure + calendarApiFailure == calendarApiCount && smartApiNetworkFailure + smartApiFailure == smartApiCount) {
                onFailure("")
            }
        }
    }

    private var calendarApiSuccess = 0
    private var calendarApiFailure = 0
    private var calendarApiNetworkFailure = 0

    private var smartApiSuccess = 0
    private var smartApiFailure = 0
    private var smartApiNetworkFailure = 0

    /**
     * Holds the page fields of the loaded event; checkFavouritesData writes its isLike flag and
     * then reassigns it.
     */
    private var _data = MutableLiveData<PageFieldsData>()
    val dataToDisplay: LiveData<PageFieldsData> = _data

    var _mapListData = MutableLiveData<List<SimilarSearchMapData>>()

    private val _smartList = MutableLiveData<ComponentData>()
    val smartList: LiveData<ComponentData> = _smartList

    /**
     * Holds the components of the last placeholder in the response, since each placeholder
     * replaces the previous one in onSuccess.
     */
    private var duplicate: List<Components> = ArrayList()

    var mediaGalleryList = MutableLiveData<List<Gallery>?>()

    var ticketList = MutableLiveData<List<Ticket>?>()

    var calenderDataList = MutableLiveData<List<CalenderMonths>>()

    private var eventId = ""
    /**
     * Set in onSuccess from the SimilarSearch component, with the same fallbacks
     * callSmartApiForList uses for its own local page size.
     */
    private var pageSize = AppConstants.DEFAULT_LIMIT
    /**
     * Holds the name SimilarSearch when the response has that component and null when it does not.
     */
    private var isSimilarSearchAvailabel : String? = ""

    private val _flexiVisual = MutableLiveData<ComponentData>()
    val flexiVisual: LiveData<ComponentData> = _flexiVisual

    private val _articleData = MutableLiveData<ComponentData>()
    val articleData: LiveData<ComponentData> = _articleData

    var umbrellaEventListData = MutableLiveData<List<EventDescription>?>()

    var umbrellaEventSmartList = MutableLiveData<List<SmartListItems>?>()

    /**
     * Identifies the event for the calendar request and for matching the page against favourite
     * ids.
     */
    var itemId = ""

    /**
     * A null result only ends the progress indicator; no stream is updated and no follow-up call
     * is made.
     */
    override fun onSuccess(result: Data?) {
        if (result == null) {
            _showProgress.value = false
            return
        }

        result.placeholders.forEach { placeHolder ->
            duplicate = placeHolder.components
        }
        duplicate.forEach {
            // If several Article or EditorialText components carry contents, the last one is what
            // stays published.
            if ((it.componentName == "Article" || it.componentName == "EditorialText") && it.contents != null) {
                _articleData.value = it.contents
            }
        }
        duplicate.forEach {
            if (it.componentName == "EventDetails" && it.contents != null) {
                val umbrllelaData = it.contents
                if (umbrllelaData != null && umbrllelaData.isUmbrellaEvent!!) {
                    umbrellaEventSmartList.value = umbrllelaData.eventListing
                    umbrellaEventListData.value = umbrllelaData.eventDescription
                }
            }
        }
        duplicate.forEach {
            if (it.componentName == "FlexiVisual") {
                val flexiVisualData = it.contents
                // A FlexiVisual component with a non-empty data source and contents is published
                // as is; otherwise a new ComponentData is filled field by field from the page
                // fields.
                if (it.dataSource?.isEmpty() == false && flexiVisualData != null) {
                    _flexiVisual.value = flexiVisualData
                } else {
                    // Without a data source the flexi visual is built from the page fields
                    try {
                        val pageFields = result.pageFields
                        val newData = ComponentData()

                        newData.flexiVisualComponentHeading = pageFields?.flexiVisualComponentHeading
                        newData.flexiVisualCta = pageFields?.flexiVisualCta
                        newData.flexiVisualCtaText = pageFields?.flexiVisualCtaText
                        newData.flexiVisualIconType = pageFields?.flexiVisualIconType
                        newData.flexiVisualImage = pageFields?.flexiVisualImage
                        newData.flexiVisualLatitude = pageFields?.flexiVisualLatitude
                        newData.flexiVisualLongitude = pageFields?.flexiVisualLongitude
                        newData.flexiVisualSubText = pageFields?.flexiVisualSubText
                        newData.flexiVisualTitle = pageFields?.flexiVisualTitle
                        newData.flexiVisualIconType = pageFields?.flexiVisualIconType
                        newData.flexiVisualVideoYoutube = pageFields?.flexiVisualVideoYoutube
                        newData.flexiVisualVideoYuku = pageFields?.flexiVisualVideoYuku
                        _flexiVisual.value = newData
                    }catch (e: Exception){
                        VADLog.error(e)
                    }
                }
            }
        }

        // Each lookup takes the first component with the given name; gallery and tickets become
        // null when their component is absent, and that null is published.
        val contents = duplicate.filter { it -> it.componentName == "EventSmartList"  }.getOrNull(0)?.contents
        val similarSearch = duplicate.find { it -> it.componentName == "SimilarSearch" }?.contents
        val mapListData = duplicate.find { it -> it.componentName == "GenericMap" }?.contents
        val mediaList = duplicate.filter { it -> it.componentName == "MediaGallery" }.getOrNull(0)?.contents?.gallery
        val ticketList = duplicate.filter { it -> it.componentName == "Tickets" }.getOrNull(0)?.contents?.ticket
        isSimilarSearchAvailabel = duplicate.find { it -> it.componentName == "SimilarSearch" }?.componentName

        this.mediaGalleryList.value = mediaList
        this.ticketList.value = ticketList

        // Smart call state is cleared before callSmartApi runs, so answers counted during an
        // earlier load cannot make the progress check finish early.
        isSmartApiCalled = false
        smartApiSuccess = 0
        smartApiFailure = 0
        smartApiNetworkFailure = 0
        // Uses the SimilarSearch page size, else the carousel config value, else the default; for
        // example "12" gives 12, while text such as "x" throws and falls back to DEFAULT_LIMIT.
        pageSize = try {
            (similarSearch?.pageSize?.value ?: AppConfigManager.getInstance()
                .getConfigValue(activity, ConfigConstants.CAROUSEL_DEFAULT_LIMIT)
                ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()
        } catch (e: Exception) {
            AppConstants.DEFAULT_LIMIT
        }

        if (this._favourites.value != null){
            result.pageFields?.let{
                it.isLike = this._favourites.value!!.find { favourite -> favourite.id == itemId } != null
            }
        }

        if (mapListData != null && !mapListData.multipleLocationDetails.isNullOrEmpty()){
            val list = ArrayList<SimilarSearchMapData>()

            mapListData.multipleLocationDetails?.forEach { it ->
                try {
                    var lati: Double? = 0.0
                    var longi: Double? = 0.0

                    val latitu = it.fields?.latitude?.value
                    if (!latitu.isNullOrEmpty()) {
                        lati = latitu.toDouble()
                    }

                    val longt = it.fields?.longitude?.value
                    if (!longt.isNullOrEmpty()) {
                        longi = longt.toDouble()
                    }
                    if (lati != null && longi != null) {
                        val data = SimilarSearchMapData()
                        data.latitude = lati
                        data.location = it.fields?.markerTitle?.value
                        data.longitude = longi
                        list.add(data)
                    }
                }catch (e: Exception){
                    VADLog.error(e)
                }
            }
            _mapListData.value = list
        }else{
            // Without GenericMap locations, the page's own coordinates become a single marker
            // through updateDefaultBranch.
            result.pageFields?.let{
                this.updateDefaultBranch(it)
            }
        }

        // The smart list is published before callSmartApi because that method reads its settings
        // from _smartList.value.
        if (contents != null){
            _smartList.value = contents
            callSmartApi()
        }

        _data.value = result.pageFields

        // Calendar counters are reset just before calenderApi, keeping them in step with the new
        // request.
        isCalendarApiCalled = false
        calendarApiSuccess = 0
        calendarApiFailure = 0
        calendarApiNetworkFailure = 0
        calenderApi()

        if (!isCalendarApiCalled && !isSmartApiCalled){
            _showProgress.value = false
        }
    }

    /**
     * Requests calendar data by itemId and current language; only the months of the first returned
     * year are published, and an empty or null answer still counts as a success.
     */
    private fun calenderApi(){
        isCalendarApiCalled = true

        val calanderRequest = CalanderRequest(itemId, LocaleHelper.language)
        similarSearchUseCase.AddToCalenderApi(calanderRequest, object : ResponseCallback<List<CalenderYear>>{
            override fun onSuccess(result: List<CalenderYear>?) {
                if (!result.isNullOrEmpty()){
                    calenderDataList.value = result[0].months
                }
                calendarApiSuccess = 1
                checkForProgressBar()
            }

            override fun onNetworkError() {
                calendarApiNetworkFailure = 1
                checkForProgressBar()
            }

            override fun onFailure(message: String?) {
                calendarApiFailure = 1
                checkForProgressBar()
            }
        })
    }

    /**
     * The item id for the detail request comes from config under EVENT_SETAIL_ITEM_ID, and the
     * request is only sent when that value exists; progress is switched on first.
     */
    fun getEventData(id: String, eventsId: String){
        itemId = id
        eventId = eventsId
        _showProgress.value = true
        val email = AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.EVENT_SETAIL_ITEM_ID)
        if (email != null) {
            dinningDetailsRepository.getEventDetailsAPI(this, email, eventsId)
        }
    }

    private fun callSmartApi() {
        // A near-by list needs GPS enabled and a current location with non-zero latitude;
        // otherwise the method returns before marking the call as started, so the progress check
        // does not wait for it.
        if (_smartList.value?.enableNearBySearch?.value == true) {
            if (!LocationUtils.isLocationGPSEnabled(activity) || LocationUtils.currentLocation == null || LocationUtils.currentLocation?.latitude == 0.0) {
                return
            }
        } else {
            if (_smartList.value == null) {
                return
            }
        }
        isSmartApiCalled = true

        var latitude: String? = null
        var longitude: String? = null

        // With a usable location, a near-by list gets the near-you suffix on its title plus
        // coordinates; a list with sortBy is sent without coordinates so sorting applies; any
        // other list still sends coordinates.
        if (LocationUtils.isLocationGPSEnabled(activity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude != 0.0) {
            if (_smartList.value?.enableNearBySearch?.value == true) {
                _smartList.value?.title?.value = _smartList.value?.title?.value + " " + AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.NEAR_YOU_TITLE)
                latitude = LocationUtils.currentLocation?.latitude.toString()
                longitude = LocationUtils.currentLocation?.longitude.toString()
            } else if (_smartList.value?.enableNearBySearch?.value != true && _smartList.value?.sortBy?.value?.isNotEmpty() == true) {
                callSmartApiForList(null, null)
                return
            } else {
                latitude = LocationUtils.currentLocation?.latitude.toString()
                longitude = LocationUtils.currentLocation?.longitude.toString()
            }
        }
        callSmartApiForList(latitude, longitude)
    }

    /**
     * Builds the search request from the smart list settings and appends returned items to that
     * same list, so the outcome counters are the only link back to the progress check.
     */
    private fun callSmartApiForList(latitude: String?, longitude: String?) {
        val filterList = java.util.ArrayList<Filters>()

        // A filter is only added when both its taxonomy key and search key have values; incomplete
        // entries are dropped.
        _smartList.value?.filterType?.forEach {
            if (it.fields.taxonomyKey?.value != null && it.fields.searchKey?.value != null) {
                filterList.add(Filters(it.fields.taxonomyKey!!.value!!, it.fields.searchKey!!.value!!))
            }
        }

        // Shadows the field of the same name and follows the same fallbacks, starting from the
        // list's own limit, so a limit of "abc" ends as DEFAULT_LIMIT.
        val pageSize: Int = try {
            (_smartList.value?.limit?.value ?: AppConfigManager.getInstance()
                .getConfigValue(activity, ConfigConstants.CAROUSEL_DEFAULT_LIMIT)
                ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()
        } catch (e: Exception) {
            AppConstants.DEFAULT_LIMIT
        }
        val searchRequest = SmartSearchRequest(
            _smartList.value?.contentType?.fields?.taxonomyKey?.value ?: "",
            LocaleHelper.language,
            pageSize,
            0,
            ArrayList(),
            filterList,
            latitude,
            longitude
        )

        val rang = AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.NEAR_BY_SEARCH_RANGE)

        _smartList.value?.let {
            // Near-by lists get the configured search range when one is set; otherwise a list with
            // sortBy is sorted in descending order on that field name, lowercased.
            if (it.enableNearBySearch != null && it.enableNearBySearch!!.value && !rang.isNullOrEmpty()) {
                searchRequest.searchRange = rang
            } else if (_smartList.value?.enableNearBySearch?.value != true && !_smartList.value?.sortBy?.value.isNullOrEmpty()){
                searchRequest.sortingOrder = SortingOrder(
                                AppConstants.DESC_ORDER,
                                _smartList.value?.sortBy?.value!!.lowercase(Locale.getDefault())
                            )
            }
        }

        // Stores the filters actually sent so they stay with the smart list data for later use.
        _smartList.value?.apiFilters = filterList
        searchUseCase.callSmartListApi(searchRequest, object : ResponseCallback<SmartResultModel> {
            override fun onSuccess(result: SmartResultModel?) {
                if (result?.results != null && result.results.isNotEmpty()) {
                    _smartList.value?.totalResults = result.totalResults
                    result.results.forEach {
                        // Items without a distance get one computed from their coordinates against
                        // the current location; items that already have one get it reformatted as
                        // text using the configured maximum distance.
                        if (it.distance == null) {
                            if (it.latitude != null && it.longitude != null) {
                                it.distance = LocationUtils.calculateDistance(
                                    activity,
                                    it.latitude,
                                    it.longitude
                                )
                            }
                        } else {
                            it.distance = LocationUtils.convertIntoDistanceText(
                                it.distance!!,
                                AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.MAX_DISTANCE_LIMIT),
                                activity
                            )
                        }
                    }

                    if (_favourites.value != null) {
                        result.results.forEach { item ->
                            item.isLike = _favourites.value!!.find { it.id == item.id } != null
                        }
                    }

                    // Returned items are appended to any existing list rather than replacing it,
                    // and the list is created first if missing.
                    if (_smartList.value?.smartListItems == null && _smartList.value != null) {
                        _smartList.value?.smartListItems = ArrayList()
                    }
                    _smartList.value?.smartListItems?.addAll(result.results)
                    // Reassigning the same object makes LiveData notify observers, because the
                    // items were changed in place.
                    _smartList.value = _smartList.value
                }

                // Success is recorded even when the response had no results, so an empty list
                // still lets the progress indicator finish.
                smartApiSuccess = 1
                checkForProgressBar()
            }

            override fun onNetworkError() {
                smartApiNetworkFailure = 1
                checkForProgressBar()
            }

            override fun onFailure(message: String?) {
                smartApiFailure = 1
                checkForProgressBar()
            }
        })
    }

    /**
     * Recomputes like flags on smart list items and on the page fields after favourites change,
     * then reassigns each value so observers redraw.
     */
    override fun checkFavouritesData() {
        if (this._favourites.value != null && _smartList.value != null) {
            _smartList.value!!.smartListItems?.let { list ->
                list.forEach { item ->
                    item.isLike = this._favourites.value!!.find { it.id == item.id } != null
                }
            }
            _smartList.value = _smartList.value
        }
        if(_data.value != null){
            _data.value?.let { pageFields ->
                pageFields.isLike = this._favourites.value!!.find { it.id == itemId } != null
            }
            _data.value = _data.value
        }
    }

    /**
     * Builds a one-marker map from the page's own latitude, longitude and location name; a blank
     * coordinate stays 0.0, and a parse error is logged so no marker is published.
     */
    private fun updateDefaultBranch(pageField: PageFieldsData) {
        try {
            var lati: Double? = 0.0
            var longi: Double? = 0.0

            val latitu = pageField.latitude?.value
            if (!latitu.isNullOrEmpty()) {
                lati = latitu.toDouble()
            }

            val longt = pageField.longitude?.value
            if (!longt.isNullOrEmpty()) {
                longi = longt.toDouble()
            }

            val list = ArrayList<SimilarSearchMapData>()

            if (lati != null && longi != null) {
                val data = SimilarSearchMapData()
                data.latitude = lati
                data.location = pageField.location?.value
                data.longitude = longi
                list.add(data)

                _mapListData.value = list

            }
        }catch (e: Exception){
            VADLog.error(e)
        }
    }
}
