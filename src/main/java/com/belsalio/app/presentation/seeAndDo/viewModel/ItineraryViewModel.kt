/*
 * Builds the See & Do itinerary screen state: page header, tab highlight colour, filter facets and
 * the cards for each SmartList component on the page. Page data arrives either through
 * setResponse, or through getData, which requests it with this object as the callback. Once the
 * page carries a taxonomy key, it launches one filter search and one smart search per SmartList
 * component. Three counters shared by the request callbacks tell checkDataWithApiCalls when every
 * request has answered. Only then are the collected lists passed to SmartListUtils for
 * deduplication and published to _data. Favourite changes re-mark isLike on the cards already
 * published.
 */
package com.belsalio.app.presentation.seeAndDo.viewModel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.SmartListUtils
import com.belsalio.app.data.repositories.FilterSearchRepository
import com.belsalio.app.data.repositories.SmartSearchRepository
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.FilterFacet
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.home.SmartResultModel
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.domain.model.dataModel.seeAndDo.SeeDoTabItem
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SeeAndDoUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.common.viewModel.FilterBaseViewModel
import com.belsalio.app.resources.localization.LocaleHelper

/**
 * Acts as its own ResponseCallback<Data>, so page data requested in getData comes back through
 * this object's callback methods.
 */
class ItineraryViewModel(
    favouritesUseCase: FavouritesUseCase,
    activity: BaseActivity,
    val seeAndDoUseCase: SeeAndDoUseCase,
    val smartSearchUseCase: SmartSearchUseCase
) : FilterBaseViewModel(
    favouritesUseCase, activity
) , ResponseCallback<Data> {

    /**
     * Holds the highlightColor of the SubNavigation tab whose id matches itemKey; it is also
     * stamped onto each answered SmartList component.
     */
    private var _tabHighLightColor = MutableLiveData<String>()
    private val tabHighLightColor: LiveData<String> = _tabHighLightColor
    /**
     * SmartList components whose searches are in flight; its size is the number of answers
     * checkDataWithApiCalls waits for.
     */
    private val _dataList = MutableLiveData<List<ComponentData>>()
    /**
     * Deduplicated card lists published to the screen once every smart search has answered.
     */
    private val _data = MutableLiveData<List<ComponentData>>()
    private val dataToDisplay: LiveData<List<ComponentData>> = _data

    private val _nearDataToDisplay = MutableLiveData<ComponentData>()

    private val nearDataToDisplay: LiveData<ComponentData> = _nearDataToDisplay

    /**
     * Per-round answer counters, reset in dealWithSmartComponentData and summed by
     * getDataApisCalledCount.
     */
    private var _dataApiCountSucceed = 0
    private var _dataNetworkFailure = 0
    private var _dataApiCountFailure = 0

    /**
     * Number of smart searches sent in the current round and number of answers seen so far;
     * deduplication runs when they become equal.
     */
    private var totalApiCount = 0
    private var apiCountTillYet = 0
    /**
     * Running total of per-list limits; each request asks for the sum of its own limit and the
     * limits of every list sent before it in the round.
     */
    private var commutativeLimits = 0
    private var configLimits = 1
    private var filterData: ComponentData?=null
    private var itemKey: String = AppConstants.EMPTY_STRING
    private val facetFieldsArray: MutableList<FilterFacet> = ArrayList()
    private var dataList: ArrayList<FilterData> = ArrayList()
    private val _pageHeaderData = MutableLiveData<PageFieldsData>()
    private val mPageFieldsData: LiveData<PageFieldsData> = _pageHeaderData
    /**
     * Gathers the lists handed to SmartListUtils.removeDuplicateCards; cleared at the start of
     * each round.
     */
    private var dataListToMatch = ArrayList<ArrayList<ComponentData>>()

    fun getTabHighLightColor(): LiveData<String> {
        return tabHighLightColor
    }

    fun getDataToDisplay(): LiveData<List<ComponentData>> {
        return dataToDisplay
    }

    fun getNearDataToDisplay(): LiveData<ComponentData> {
        return nearDataToDisplay
    }

    fun getFacetFieldsArray(): List<FilterFacet> {
        return facetFieldsArray
    }

    fun getDataList(): ArrayList<FilterData> {
        return dataList
    }

    fun setDataList(dataList: ArrayList<FilterData>) {
        this.dataList = dataList
    }

    fun getMPageFieldsData(): LiveData<PageFieldsData> {
        return mPageFieldsData
    }

    /**
     * Null or empty subtypes are ignored; otherwise paging restarts at 0 and the tab highlight is
     * cleared until the page arrives.
     */
    fun getData(seeAndDoSubType: String?) {
        seeAndDoSubType?.takeIf { it.isNotEmpty() }?.let {
            pageIndex = 0
            itemKey = it
            get_showProgress().value = true
            _tabHighLightColor.value = AppConstants.EMPTY_STRING
            // The "/en" prefix is dropped, so "/en/tours" is requested as "/tours".
            val type = it.removePrefix("/en")
            seeAndDoUseCase.getSeeAndDoData(type, this)
        }

    }

    // Once every smart list request has answered, hides the progress or reports the failure.
    fun checkDataWithApiCalls() {
        if (_dataList.value != null) {
            if (_dataList.value!!.isEmpty()) {
                get_showProgress().value = false
            } else {
                // Each callback bumps exactly one counter before calling here, so the total equals
                // the list size only after the last answer.
                val totalCount = getDataApisCalledCount()
                if (totalCount == _dataList.value!!.size) {
                    when {
                        // One success is enough to hide progress; errors are reported only when no
                        // request succeeded. With 3 lists, 3 network errors give onNetworkError,
                        // while 2 network errors and 1 failure give onFailure.
                        _dataApiCountSucceed > 0 -> get_showProgress().value = false
                        _dataNetworkFailure == _dataList.value!!.size -> {
                            onNetworkError()
                        }
                        _dataApiCountFailure + _dataNetworkFailure ==
                                _dataList.value!!.size -> {
                            onFailure(
                                AppConstants.EMPTY_STRING
                            )
                        }
                    }
                }
                // Runs after each answer, so apiCountTillYet advances once per request.
                removeDuplicateCards()
            }
        }

    }

    private fun removeDuplicateCards() {
        apiCountTillYet++
        if (_dataList.value != null) {
            if (_dataList.value!!.isNotEmpty()) {
                // Appends the whole current component list on each call; the components inside it
                // receive their results through the search callbacks.
                dataListToMatch.add(_dataList.value!! as ArrayList<ComponentData>)
            }
        }
        // Deduplication waits until the number of calls matches the number of requests sent in
        // this round.
        if (apiCountTillYet == totalApiCount) {
            val cardList: ArrayList<ArrayList<ComponentData>>? =
                SmartListUtils.removeDuplicateCards(dataListToMatch)
            if (cardList != null) {
                for (cards in cardList) {
                    // Each returned list is set in turn, so _data ends up holding the last list
                    // returned.
                    _data.value = cards
                }
            }

        }

    }

    fun getDataApisCalledCount(): Int {
        return _dataApiCountFailure + _dataApiCountSucceed + _dataNetworkFailure

    }

    /**
     * Handles page data that has already been fetched; without a taxonomy key it falls back to
     * requesting the page for itemId.
     */
    fun setResponse(
        pageFieldData: PageFieldsData,
        data: List<Components>,
        itemId: String
    ) {
        // Stored before setHightLightColor runs, because the tab lookup matches on itemKey.
        itemKey = itemId
        val keyVal: String? = pageFieldData.contentType?.fields?.taxonomyKey?.value
        keyVal?.let {
            get_showProgress().value = true
            setPageFieldsRelatedData(pageFieldData)
            setHightLightColor(data)
            callSearchForFilterApi(data)
            dealWithSmartComponentData(data)
        } ?: run {
            getData(itemKey)
        }
    }

    /**
     * Only the first placeholder's components are used. The early return leaves progress visible
     * until checkDataWithApiCalls hides it.
     */
    override fun onSuccess(result: Data?) {
        if (result != null) {
            val pageFieldData = result.pageFields
            val keyVal: String? = pageFieldData?.contentType?.fields?.taxonomyKey?.value
            pageFieldData?.let { fieldData ->
                keyVal?.let {
                    setPageFieldsRelatedData(fieldData)
                    setHightLightColor(result.placeholders[0].components)
                    callSearchForFilterApi(result.placeholders[0].components)
                    dealWithSmartComponentData(result.placeholders[0].components)
                    return
                }
            }


        }
        // Reached when the result, its page fields or its taxonomy key is null.
        get_showProgress().value = false

    }

    /**
     * Matching ignores case; with no SubNavigation component or no matching tab, the colour
     * becomes an empty string.
     */
    private fun setHightLightColor(components: List<Components>) {
        val subNavigationData: Components? = components.find { component ->
            component.componentName.equals("SubNavigation", true)
        }
        val customContentList: List<SeeDoTabItem>? =
            subNavigationData?.contents?.customContentList
        val colorValue: String =
            customContentList?.find {
                it.id.equals(itemKey, true)
            }?.highlightColor ?: AppConstants.EMPTY_STRING
        _tabHighLightColor.value = colorValue
    }

    private fun setPageFieldsRelatedData(pageFieldData: PageFieldsData) {
        // Both callers check the taxonomy key first. The value becomes the content type sent with
        // the filter and smart searches.
        contentType = pageFieldData.contentType!!.fields.taxonomyKey!!.value!!
        _pageHeaderData.value = pageFieldData
    }

    private fun dealWithSmartComponentData(components: List<Components>) {
        var filteredList: List<ComponentData>
        // Counters restart so answers from this round are measured only against this round's list.
        _dataApiCountSucceed = 0
        _dataApiCountFailure = 0
        _dataNetworkFailure = 0
        filteredList = components.filter {
            it.componentName.equals("SmartList", true)
                    && it.contents != null
        }.mapNotNull {
            it.contents
        }
        var componentDataList = ArrayList<ComponentData>()
        for (data in filteredList) {

            // Near-by lists get the configured "near you" text appended to their title, separated
            // by a space.
            if (data.enableNearBySearch?.value == true) {
                data.title?.value = data.title?.value + " " +
                        AppConfigManager.getInstance().getConfigValue(
                            this.activity,
                            ConfigConstants.NEAR_YOU_TITLE
                        )
            }

            componentDataList.add(data)
        }
        // With GPS off, near-by lists are dropped before any request is made, so they are not
        // counted as pending.
        if (!LocationUtils.isLocationGPSEnabled(activity))
            _dataList.value = componentDataList.filter {
                !(it.enableNearBySearch?.value == true)
            }
        else
            _dataList.value = componentDataList

        dataListToMatch.clear()
        // With no SmartList components, checkDataWithApiCalls sees an empty list and simply hides
        // progress.
        if (_dataList.value.isNullOrEmpty()) {
            checkDataWithApiCalls()
        } else {

            callSearchApiForResult()
        }
    }

    private fun callSearchApiForResult() {
        if (_dataList.value != null) {
            totalApiCount = 0
            apiCountTillYet = 0
            commutativeLimits = 0
            for (data in _dataList.value!!) {
                totalApiCount++
                val limit: String?
                try {
                    // Limit source order: the component's own limit, then the configured carousel
                    // default, then AppConstants.DEFAULT_LIMIT; a non-numeric value falls to
                    // DEFAULT_LIMIT in the catch.
                    limit = data.limit?.value ?: AppConfigManager.getInstance().getConfigValue(
                        this.activity,
                        ConfigConstants.CAROUSEL_DEFAULT_LIMIT
                    ) ?: AppConstants.DEFAULT_LIMIT.toString()
                    configLimits = limit.toInt()
                } catch (e: Exception) {
                    configLimits = AppConstants.DEFAULT_LIMIT
                }
                makeSearchApiCall(data)
            }
        }
    }

    private fun makeSearchApiCall(componentData: ComponentData) {

        // With limits 5, 10 and 5, the three requests ask for 5, 15 and 20 results.
        commutativeLimits += configLimits

        var currentLatitude: String? = null
        var currentLongitude: String? = null
        val currentLocationTmp: Location? = LocationUtils.currentLocation
        // Coordinates are sent only when GPS is on, a location is known and its latitude is not
        // 0.0; otherwise both stay null.
        if (LocationUtils.isLocationGPSEnabled(this.activity) && currentLocationTmp != null) {
            if (currentLocationTmp.latitude != 0.0) {
                currentLatitude = currentLocationTmp.latitude.toString()
                currentLongitude = currentLocationTmp.longitude.toString()
            }

        }
        val request
                : SmartSearchRequest = SmartSearchRequest(
            contentType,
            LocaleHelper.language,
            commutativeLimits,
            offset = 0,
            ArrayList(),
            filters = createFilterParameter(componentData) as ArrayList<Filters>,
            latitude = currentLatitude,
            longitude = currentLongitude
        )

        val searchRange: String? = AppConfigManager.getInstance()
            .getConfigValue(
                this.activity,
                ConfigConstants.NEAR_BY_SEARCH_RANGE
            )
        // A search range is attached only to near-by lists, and only when the configured range is
        // non-empty.
        if (componentData.enableNearBySearch?.value == true && !searchRange.isNullOrEmpty()) {
            request.searchRange = searchRange
        }

        val smartSearchRepository = SmartSearchRepository(activity.baseContext)
        val filterSearchRepository = FilterSearchRepository(activity.baseContext)
        // Smart list requests go through a new SmartSearchUseCase built on repositories from the
        // activity's base context, not through the injected smartSearchUseCase.
        SmartSearchUseCase(smartSearchRepository, filterSearchRepository)
            .callSmartListApi(
                request,
                object : ResponseCallback<SmartResultModel> {
                    override fun onSuccess(result: SmartResultModel?) {
                        // Counted as a success even when results is null, which is enough to hide
                        // progress in checkDataWithApiCalls.
                        _dataApiCountSucceed++
                        if (result?.results != null) {
                            if (_favourites.value != null) {
                                for (items in result.results) {
                                    items.isLike = _favourites.value!!.any { fav ->
                                        fav.id == items.id
                                    }
                                }
                            }
                            for (items in result.results) {
                                // Items without a distance get one computed from their own
                                // coordinates; an existing distance is turned into display text
                                // using the configured maximum distance.
                                if (items.distance == null) {
                                    if (items.latitude != null && items.longitude != null) {
                                        items.distance = LocationUtils.calculateDistance(
                                            activity, items.latitude,
                                            items.longitude
                                        )
                                    }
                                } else {
                                    items.distance = LocationUtils.convertIntoDistanceText(
                                        items.distance!!,
                                        AppConfigManager.getInstance().getConfigValue(
                                            activity,
                                            ConfigConstants.MAX_DISTANCE_LIMIT
                                        ),
                                        activity
                                    )
                                }
                            }
                            componentData.highLightColor = _tabHighLightColor.value
                            // Results are appended to the component's smartListItems, which is
                            // created on first use.
                            if (componentData.smartListItems == null) {
                                componentData.smartListItems = ArrayList()
                            }
                            componentData.smartListItems!!.addAll(result.results)
                            componentData.totalResults = result.totalResults

                        }
                        // Every outcome ends here, so the count check and deduplication see each
                        // answer exactly once.
                        checkDataWithApiCalls()
                    }

                    override fun onNetworkError() {
                        _dataNetworkFailure++
                        checkDataWithApiCalls()
                    }

                    override fun onFailure(message: String?) {
                        _dataApiCountFailure++
                        checkDataWithApiCalls()
                    }
                })
    }

    /**
     * Re-marks isLike on items already on screen against the current favourites, then reassigns
     * the same objects so observers redraw.
     */
    override fun checkFavouritesData() {
        val favouritesTMP = _favourites.value
        if(favouritesTMP != null){
            if (_data.value != null) {
                val data = _data.value!!
                for (item in data) {
                    val items = item.smartListItems
                    if(items != null){
                        for (itemDetails in items){
                            itemDetails.isLike = favouritesTMP.any{
                                it.id == itemDetails.id
                            }
                        }
                    }
                }
                _data.value = data
            }
            if (_nearDataToDisplay.value != null) {
                val data = _nearDataToDisplay.value!!
                val items = data.smartListItems
                if (items != null) {
                    for (itemDetails in items) {
                        itemDetails.isLike = favouritesTMP.any {
                            it.id == itemDetails.id
                        }
                    }
                }
                _nearDataToDisplay.value = data

            }
        }

    }

    /**
     * Rebuilds facetFieldsArray from the page's Filters component and asks the filter search for
     * totals and facet counts.
     */
    private fun callSearchForFilterApi(data: List<Components>) {
        val emptyFilterList: ArrayList<Filters> = ArrayList()
        val fields: ArrayList<String> = ArrayList()
        filterData =
            data.find { it.componentName.equals("Filters", true) }?.contents
        // Set to null when the page has no Filters component.
        _textFilterName.value = filterData?.title?.value
        facetFieldsArray.clear()
        filterData?.let { componentData ->
            val filtersList: List<ContentType>? = componentData.filters
            filtersList?.let { typeList ->
                for (type: ContentType in typeList) {
                    // Only filters with both a taxonomy key and a taxonomy value become facets.
                    if (type.fields.taxonomyKey?.value != null && type.fields.taxonomyValue?.value != null) {
                        val facetFilter = FilterFacet()
                        facetFilter.filterKey = type.fields.taxonomyKey!!.value!!
                        facetFilter.filterValue = type.fields.taxonomyValue!!.value!!
                        fields.add(type.fields.taxonomyKey!!.value!!)
                        facetFieldsArray.add(facetFilter)
                    }
                }
            }
        }
        // Requests FILTER_LIMIT results at offset 0, asking for facets on the collected taxonomy
        // keys, with no filters and no location.
        val requestBody: SmartSearchRequest = SmartSearchRequest(
            contentType,
            LocaleHelper.language,
            AppConstants.FILTER_LIMIT,
            0,
            fields,
            emptyFilterList,

            latitude = null,
            longitude = null
        )
        smartSearchUseCase.callFilterSearchApi(
            requestBody,
            object : ResponseCallback<JsonObject> {
                override fun onSuccess(result: JsonObject?) {
                    try {
                        // Missing "data", "totalResults" or "facetResult" entries leave the
                        // matching LiveData unchanged, and parse errors are only logged.
                        if (result?.get("data") != null) {
                            val dataTMP = result.getAsJsonObject("data")
                            if (dataTMP.get("totalResults") != null) {
                                val totalResult =
                                    dataTMP.get("totalResults").asInt
                                _textTotalResult.value = totalResult
                            }
                            if (dataTMP.get("facetResult") != null) {
                                val jsonObject =
                                    dataTMP.getAsJsonObject("facetResult")
                                // Turns the facet counts into filter UI data, matched against
                                // facetFieldsArray and the Filters component's icons.
                                _filterListData.value =
                                    AppUtil.createFilters(
                                        activity,
                                        facetFieldsArray, jsonObject,
                                        this@ItineraryViewModel.filterData?.filterIcons,
                                        result.getAsJsonObject("data")
                                    )
                            }
                        }
                    } catch (ex: Exception) {
                        VADLog.error(ex)
                    }
                }

                // Failures and network errors leave the filter name, total and filter list as they
                // were.
                override fun onFailure(message: String?) {

                }

                override fun onNetworkError() {

                }

            })
    }

}
