/*
 * Loads an events page layout and fills it with search results for a featured collage and a set of
 * carousels. getData asks the events use case for the layout, and onSuccess then starts separate
 * searches: one for filter facets, one for the first CollageType1 component, and one for each
 * remaining EventSmartList component. Every collage or carousel callback records its outcome in
 * counters and calls checkDataWithApiCalls. That method sets the progress, network-error or
 * failure state and counts reports in removeDuplicateCards; once all expected calls are in,
 * deduplicated lists reach dataToDisplay. Counters and limits are reset on each load, and the
 * collage step must run before the carousel step so that its flag is set when the expected call
 * count is computed.
 */
package com.belsalio.app.presentation.events.viewModel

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
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.FilterFacet
import com.belsalio.app.domain.model.dataModel.home.SmartResultModel
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest
import com.belsalio.app.domain.model.dataModel.smartsearch.SortingOrder
import com.belsalio.app.domain.useCase.EventsUseCase
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.common.viewModel.FilterEventBaseViewModel
import com.belsalio.app.resources.localization.LocaleHelper
import java.util.Locale

/**
 * Serves as the ResponseCallback for the layout request, so the page Data from getEventData
 * arrives in onSuccess below.
 */
class NavEventViewModel(
    favouritesUseCase: FavouritesUseCase,
    activity: BaseActivity,
    val eventsUseCase: EventsUseCase,
    val smartSearchUseCase: SmartSearchUseCase
) : FilterEventBaseViewModel(favouritesUseCase, activity), ResponseCallback<Data> {

    var dataList: ArrayList<FilterData> = ArrayList()
    /**
     * Outcome counts for the carousel searches of the current load; their sum, dataApiCount,
     * equals the number of carousels once every call has reported.
     */
    private var _dataApiCountFailure = 0
    private var _dataApiCountSucceed = 0
    private var _dataNetworkFailure = 0
    /**
     * Carousel components chosen from the layout; each search appends its results into the
     * matching element, because the same ComponentData objects are held here.
     */
    private val _dataList: MutableLiveData<List<ComponentData>> = MutableLiveData()
    /**
     * Deduplicated carousels, set only by removeDuplicateCards once every expected call has
     * reported.
     */
    private val _data: MutableLiveData<List<ComponentData>> = MutableLiveData()
    val dataToDisplay: LiveData<List<ComponentData>> get() = _data
    /**
     * The featured collage component, published first without items and again after its search
     * adds results.
     */
    private val _featureDataToDisplay: MutableLiveData<ComponentData> = MutableLiveData()
    val featureDataToDisplay: LiveData<ComponentData> get() = _featureDataToDisplay
    /**
     * References to _dataList's current list, added once per report and handed to
     * SmartListUtils.removeDuplicateCards; cleared when a new carousel round starts.
     */
    private var dataListToMatch: ArrayList<ArrayList<ComponentData>> = ArrayList()
    /**
     * Running sum of carousel limits; each request asks for the sum so far, so limits 5, 10 and 5
     * give request limits 5, 15 and 20.
     */
    private var commutativeLimits = 0
    /**
     * Limit of the carousel being requested, set just before each makeSearchApiCall.
     */
    private var configLimits = 1
    private var itemKey: String = ""
    /**
     * Number of reports removeDuplicateCards waits for: one per carousel plus one for the collage
     * when it was requested.
     */
    private var totalApiCount = 0
    /**
     * Reports counted so far against totalApiCount.
     */
    private var apiCountTillYet = 0
    private val _layoutData: MutableLiveData<Data> = MutableLiveData()
    val layoutData: LiveData<Data> get() = _layoutData


    /**
     * Contents of the layout's Filters component, kept for its filter icons when the facet
     * response arrives.
     */
    private var layoutFilterList: ComponentData? = null
    /**
     * Facet key and value pairs, one per filter that has both a taxonomy key and value, passed to
     * AppUtil.createFilters with the facet response.
     */
    val facetFieldsArray: MutableList<FilterFacet> = mutableListOf()

    /**
     * True only when the layout has CollageType1 contents; decides whether one collage report is
     * expected.
     */
    private var isCollageApiCalled = false
    /**
     * Collage outcome flags, each set to 1 rather than incremented, since at most one collage call
     * runs per load.
     */
    private var collageType1ApiSuccess = 0
    private var collageType1ApiFailure = 0
    private var collageType1ApiNetworkFailure = 0

    /**
     * Carousel reports received so far, of any outcome.
     */
    private val dataApiCount: Int
        get() = _dataApiCountFailure + _dataApiCountSucceed + _dataNetworkFailure


    /**
     * 0 until the collage call reports, then 1.
     */
    private val collageApiCount: Int
        get() = collageType1ApiSuccess + collageType1ApiFailure + collageType1ApiNetworkFailure


    fun getData(
        key: String?
    ) {
        // A null or empty key does nothing: no progress indicator and no request.
        if (!key.isNullOrEmpty()) {
            // A new key restarts paging from the first page, and the carousel limits and reports
            // are counted afresh.
            pageIndex = 0
            commutativeLimits = 0
            apiCountTillYet = 0
            itemKey = key
            get_showProgress().value = true
            eventsUseCase.getEventData(
                key,
                this
            )
        }
    }


    /**
     * Runs after each collage or carousel report and decides the loading state; does nothing while
     * the carousel list has not been set.
     */
    fun checkDataWithApiCalls() {

        _dataList.value?.let {
            // No carousels and no collage: nothing will report, so loading simply ends.
            if (it.isNullOrEmpty() && !isCollageApiCalled) {
                get_showProgress().value = false
            } else {
                // All calls reported and at least one succeeded. Example with 3 carousels and a
                // collage: 2 carousel successes, 1 failure and a collage network error give
                // dataApiCount 3 and collageApiCount 1, and the success count of 2 picks this
                // branch.
                if (dataApiCount == it.size && collageApiCount == (if (isCollageApiCalled) 1 else 0) && (collageType1ApiSuccess > 0 || _dataApiCountSucceed > 0)) {
                    get_showProgress().value = false
                    if (_dataApiCountSucceed > 0)
                        get_showProgress().value = false
                } else if (_dataNetworkFailure == it.size && collageType1ApiNetworkFailure == if (isCollageApiCalled) 1 else 0) {
                    onNetworkError()
                } else if (dataApiCount == it.size && collageApiCount == (if (isCollageApiCalled) 1 else 0)) {
                    // All reported, none succeeded, and not all were network errors.
                    onFailure("")
                }
                // Called on every report in this branch, so each one counts toward totalApiCount
                // in removeDuplicateCards.
                removeDuplicateCards()
            }
        }
    }


    override fun onSuccess(result: Data?) {


        // The layout is used only when its content type carries a taxonomy key; that key becomes
        // contentType for every search below.
        val key = result?.pageFields?.contentType?.fields?.taxonomyKey?.value
        if (!key.isNullOrEmpty() && result != null) {
            _layoutData.value = result
            contentType = key
            callSearchForFilterApi(result)
            // Order matters: this step sets isCollageApiCalled and resets the collage counters
            // before the carousel step reads the flag to size totalApiCount.
            dealWithCollageType1Data(result)
            dealWithEventSmartListData(result)


        } else {
            // Layout without a taxonomy key: loading stops without searching.
            get_showProgress().value = false
        }
    }


    private fun dealWithCollageType1Data(result: Data) {
        // Clears collage state from any earlier load before deciding whether a collage call is
        // made.
        isCollageApiCalled = false
        collageType1ApiSuccess = 0
        collageType1ApiFailure = 0
        collageType1ApiNetworkFailure = 0

        // Only the first placeholder is searched, and only the first CollageType1 component,
        // matched ignoring case, is used.
        val componentCollageType1 =
            result.placeholders[0].components.find { components ->
                components.componentName.equals("CollageType1", true)
            }
        val dataCollageType1 = componentCollageType1?.contents
        dataCollageType1?.let { collageData ->
            isCollageApiCalled = true
            // Published at once so the collage can show before its items arrive.
            _featureDataToDisplay.value = collageData
            var latitude: String? = null
            var longitude: String? = null

            // A latitude of exactly 0.0 is treated as no location, and the request then carries no
            // coordinates.
            if (LocationUtils.isLocationGPSEnabled(activity) && LocationUtils.currentLocation != null) {
                if (LocationUtils.currentLocation!!.latitude != 0.0) {
                    latitude = LocationUtils.currentLocation!!.latitude.toString()
                    longitude = LocationUtils.currentLocation!!.longitude.toString()
                }
            }
            // Base filters come from createFilterParameter for the collage component; a configured
            // type filter is appended only when both its key and value are set.
            val params = createFilterParameter(_featureDataToDisplay.value!!)
            if (!AppConfigManager.getInstance()
                    .getConfigValue(activity, ConfigConstants.COLLAGE_TYPE_FILTER_KEY).isNullOrEmpty()){
                 if (!AppConfigManager.getInstance()
                        .getConfigValue(activity, ConfigConstants.TYPE1_FILTER_VALUE).isNullOrEmpty()
                )
                params.add(
                    Filters(
                        AppConfigManager.getInstance().getConfigValue(
                            activity,
                            ConfigConstants.COLLAGE_TYPE_FILTER_KEY
                        )!!,
                        AppConfigManager.getInstance().getConfigValue(
                            activity,
                            ConfigConstants.TYPE1_FILTER_VALUE
                        )
                    )
                )
            }

            // Configured collage limit, falling back to AppConstants.DEFAULT_LIMIT when unset or
            // not an integer, such as "abc".
            val collageLimit = if (!AppConfigManager.getInstance()
                    .getConfigValue(activity, ConfigConstants.COLLAGE_TYPE_LIMIT).isNullOrEmpty()
            ) {
                try {
                    AppConfigManager.getInstance()
                        .getConfigValue(activity, ConfigConstants.COLLAGE_TYPE_LIMIT)!!.toInt()
                } catch (e: Exception) {
                    AppConstants.DEFAULT_LIMIT
                }
            } else {
                AppConstants.DEFAULT_LIMIT
            }
            // Offset 0 and no facet fields, so the collage search only fetches items.
            val smartSearchRequest =
                SmartSearchRequest(
                    contentType, LocaleHelper.language, collageLimit, 0,
                    ArrayList(), params as ArrayList<Filters>, latitude, longitude
                )

            // A new use case with its own repositories is built for this call instead of using the
            // injected smartSearchUseCase.
            SmartSearchUseCase(
                SmartSearchRepository(activity.applicationContext),
                FilterSearchRepository(activity.applicationContext)
            ).callSmartListApi(
                smartSearchRequest,
                object : ResponseCallback<SmartResultModel> {
                    override fun onSuccess(result: SmartResultModel?) {
                        collageType1ApiSuccess = 1
                        result?.results?.let {
                            _favourites.value?.let { filterList ->
                                for (temp in result.results) {
                                    // An item is liked when its id matches any favourite's id.
                                    temp.isLike =
                                        filterList.find { temp.id == it.id } != null
                                }
                            }
                            for (item in result.results) {
                                // Missing distances are computed from the item's coordinates;
                                // existing ones become display text using the configured maximum
                                // distance. Items with neither keep a null distance.
                                if (item.distance == null) {
                                    if (item.latitude != null && item.longitude != null) {
                                        item.distance = LocationUtils.calculateDistance(
                                            activity,
                                            item.latitude!!,
                                            item.longitude!!
                                        )
                                    }

                                } else {
                                    item.distance = LocationUtils.convertIntoDistanceText(
                                        item.distance!!,
                                        AppConfigManager.getInstance().getConfigValue(
                                            activity,
                                            ConfigConstants.MAX_DISTANCE_LIMIT
                                        ), activity
                                    )
                                }
                            }

                            // Results are appended to the existing items of the same
                            // ComponentData, which is then reposted so observers see the change.
                            _featureDataToDisplay.value = _featureDataToDisplay.value?.apply {
                                totalResults = result.totalResults
                                if (smartListItems == null)
                                    smartListItems = ArrayList()
                                smartListItems?.addAll(it)
                            }
                        }
                        // Runs whether or not results were present, so an empty success still
                        // counts as a success.
                        checkDataWithApiCalls()
                    }

                    override fun onNetworkError() {
                        collageType1ApiNetworkFailure = 1
                        checkDataWithApiCalls()
                    }

                    override fun onFailure(message: String?) {
                        collageType1ApiFailure = 1
                        checkDataWithApiCalls()
                    }
                },
            )
        } ?: kotlin.run {
            // No collage in the layout, so no collage report is expected.
            isCollageApiCalled = false
            checkDataWithApiCalls()
        }
    }


    private fun dealWithEventSmartListData(result: Data) {
        // Carousel counters restart here because a new carousel round follows.
        _dataApiCountSucceed = 0
        _dataApiCountFailure = 0
        _dataNetworkFailure = 0
        // Every EventSmartList component in the first placeholder is taken in layout order;
        // components without contents are skipped.
        val componentsList =
            result.placeholders[0].components.filter { components ->
                components.componentName.equals("EventSmartList", true)
            }

        val contentsList = ArrayList<ComponentData>()
        componentsList.forEach { componentData ->
            componentData.contents?.let { data ->
                data.enableNearBySearch?.let {
                    // Near-by lists get the configured suffix added after a space, which changes
                    // the layout's own title value, e.g. "Concerts" becomes "Concerts " followed
                    // by that text.
                    if (it.value) {
                        data.title?.value = componentData.contents?.title?.value + " " +
                                AppConfigManager.getInstance().getConfigValue(
                                    activity,
                                    ConfigConstants.NEAR_YOU_TITLE
                                )
                    }
                }
                contentsList.add(data)
            }

        }

        // Without GPS, near-by carousels are dropped, so they are neither searched nor counted.
        if (!LocationUtils.isLocationGPSEnabled(activity)) {
            _dataList.value = contentsList.filter { data: ComponentData ->
                data.enableNearBySearch?.value != true
            }
        } else {
            _dataList.value = contentsList
        }

        _dataList.value?.let {
            // An empty selection still goes through checkDataWithApiCalls so loading can end or
            // keep waiting for the collage.
            if (it.isEmpty()) {
                checkDataWithApiCalls()
            } else {
                callSearchApiForResult()
            }
        }
    }

    private fun callSearchApiForResult() {
        // Starts a new matching round: earlier list references and report counts are discarded.
        dataListToMatch.clear()
        apiCountTillYet = 0
        _dataList.value?.let {
            // The collage call, when made, reports through removeDuplicateCards too.
            totalApiCount = if (isCollageApiCalled) 1 else 0

            for (data in it) {
                // Example: a collage plus 3 carousels gives totalApiCount 4.
                totalApiCount++
                configLimits = try {
                    (data.limit?.value ?: AppConfigManager.getInstance().getConfigValue(
                        activity,
                        ConfigConstants.CAROUSEL_DEFAULT_LIMIT
                    ) ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()

                } catch (e: Exception) {
                    // Used when the chosen limit text, from the component or the carousel config,
                    // is not an integer.
                    AppConstants.DEFAULT_LIMIT
                }
                makeSearchApiCall(data)
            }
        }
    }

    private fun makeSearchApiCall(searchComponent: ComponentData) {
        val params = createFilterParameter(searchComponent)
        var latitude: String? = null
        var longitude: String? = null
        val nearByComponent = searchComponent.enableNearBySearch
        val sortBy = searchComponent.sortBy?.value
        // Location is sent only for near-by searches or when no sort field is given
        if (((nearByComponent?.value == true || sortBy.isNullOrEmpty())
                && LocationUtils.isLocationGPSEnabled(activity)
                    && LocationUtils.currentLocation != null
                    && LocationUtils.currentLocation!!.latitude != 0.0)) {
            if (LocationUtils.isLocationGPSEnabled(activity) && LocationUtils.currentLocation != null) {
                if (LocationUtils.currentLocation!!.latitude != 0.0) {
                    latitude = LocationUtils.currentLocation!!.latitude.toString()
                    longitude = LocationUtils.currentLocation!!.longitude.toString()
                }
            }
        }
        // Adds this carousel's limit to the running total, so the request asks for all limits so
        // far, not only this carousel's.
        commutativeLimits += configLimits

        val smartSearchRequest =
            SmartSearchRequest(
                contentType, LocaleHelper.language, commutativeLimits, 0,
                ArrayList(), params as ArrayList<Filters>, latitude, longitude
            )

        val searchRange = AppConfigManager.getInstance().getConfigValue(
            activity,
            ConfigConstants.NEAR_BY_SEARCH_RANGE
        )

        // Sorted lists use descending order on the lowercased sort field, and near-by lists use
        // the configured range instead; a near-by list without a configured range, or a non
        // near-by list without sortBy, gets neither.
        if ((nearByComponent == null || nearByComponent.value == false) && !sortBy.isNullOrEmpty()) {
            smartSearchRequest.sortingOrder =
                SortingOrder(AppConstants.DESC_ORDER, sortBy.lowercase(Locale.getDefault()))
        } else if (nearByComponent?.value == true && !searchRange.isNullOrEmpty()) {
            smartSearchRequest.searchRange = searchRange
        }
        SmartSearchUseCase(
            SmartSearchRepository(activity.baseContext),
            FilterSearchRepository(activity.baseContext)
        ).callSmartListApi(
            smartSearchRequest,
            object : ResponseCallback<SmartResultModel> {
                override fun onSuccess(result: SmartResultModel?) {
                    // Counted before the check below, so that check sees this report.
                    _dataApiCountSucceed++
                    result?.results?.let {
                        _favourites.value?.let { filterList ->
                            for (temp in result.results) {
                                temp.isLike =
                                    filterList.find { temp.id == it.id } != null
                            }
                        }
                        for (item in result.results) {
                            if (item.distance == null) {
                                if (item.latitude != null && item.longitude != null) {
                                    item.distance = LocationUtils.calculateDistance(
                                        activity,
                                        item.latitude!!,
                                        item.longitude!!
                                    )
                                }
                            } else {
                                item.distance = LocationUtils.convertIntoDistanceText(
                                    item.distance!!,
                                    AppConfigManager.getInstance().getConfigValue(
                                        activity,
                                        ConfigConstants.MAX_DISTANCE_LIMIT
                                    ), activity
                                )
                            }
                        }
                        // Results go into the component object that _dataList holds, so
                        // removeDuplicateCards later works on filled carousels.
                        searchComponent.apply {
                            if (smartListItems == null) {
                                smartListItems = ArrayList()
                            }
                            smartListItems?.addAll(it)
                            totalResults = result.totalResults
                        }
                    }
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
            },
        )

    }

    /**
     * Marks liked items again after favourites change, in both the shown carousels and the
     * featured collage, then reassigns each LiveData value so observers redraw; nothing happens
     * while favourites are null.
     */
    override fun checkFavouritesData() {
        _favourites.value?.let { filterList ->
            if (_data.value != null) {
                val sourceList = _data.value
                sourceList?.let {
                    for (tempData in sourceList) {
                        tempData.smartListItems?.let { smartListItems ->
                            for (temp in smartListItems) {
                                temp.isLike =
                                    filterList.find { temp.id == it.id } != null
                            }
                        }
                    }
                }
                // The same list is reassigned; LiveData's setValue notifies observers even though
                // the reference is unchanged.
                _data.value = sourceList
            }
            if (_featureDataToDisplay.value != null) {
                val sourceList = _featureDataToDisplay.value
                sourceList?.let {
                    sourceList.smartListItems?.let { smartListItems ->
                        for (temp in smartListItems) {
                            temp.isLike =
                                filterList.find { temp.id == it.id } != null
                        }
                    }
                    _featureDataToDisplay.value = sourceList
                }
            }
        }
    }

    private fun callSearchForFilterApi(result: Data) {
        val params = ArrayList<String>()
        val list =
            result.placeholders[0].components.find {
                it.componentName.equals(
                    "Filters",
                    true
                )
            }
        // Null when the layout has no Filters component, in which case the request goes out with
        // no facet fields.
        layoutFilterList = list?.contents
        _textFilterName.value = layoutFilterList?.title?.value
        facetFieldsArray.clear()
        layoutFilterList?.let { filterDataList ->
            filterDataList.filters?.forEach { filters ->
                filters.let {
                    // Example: a filter with key category and value music adds the facet
                    // category/music and asks for the category facet.
                    filters.fields.taxonomyKey?.value?.let { key ->
                        val facetFields = FilterFacet()
                        facetFields.filterKey = key
                        // A filter with a taxonomy key but no taxonomy value is skipped.
                        facetFields.filterValue = filters.fields.taxonomyValue?.value ?: return@let
                        params.add(key)
                        facetFieldsArray.add(facetFields)
                    }
                }
            }
        }

        // Facet request: the keys go as facet fields, with no search filters and no location,
        // limited to AppConstants.FILTER_LIMIT.
        val smartSearchRequest =
            SmartSearchRequest(
                contentType, LocaleHelper.language, AppConstants.FILTER_LIMIT, 0,
                params, ArrayList(), null, null
            )

        smartSearchUseCase.callFilterSearchApi(
            smartSearchRequest,
            object : ResponseCallback<JsonObject> {
                override fun onSuccess(result: JsonObject?) {
                    // A parse error anywhere below is logged, and the updates not yet made are
                    // skipped.
                    try {
                        result?.let {
                            // Expects a "data" object holding an integer "totalResults" and a
                            // "facetResult" object; a missing key only skips its own update.
                            result["data"]?.let { getData ->
                                val getDataobject = getData.asJsonObject
                                getDataobject["totalResults"]?.let {
                                    val totalResult = it.asInt
                                    _textTotalResult.value = totalResult
                                }

                                getDataobject["facetResult"]?.let {
                                    val getFacetObject: JsonObject = it.asJsonObject

                                    val dataList =
                                        AppUtil.createFilters(
                                            activity,
                                            facetFieldsArray,
                                            getFacetObject,
                                            layoutFilterList?.filterIcons, result["data"].asJsonObject
                                        )

                                    val eventTabKey = AppConfigManager.getInstance().getConfigValue(
                                        activity,
                                        ConfigConstants.EVENT_TAB_FILTER_KEY
                                    )

                                    val sequence = AppConfigManager.getInstance().getConfigValue(
                                        activity,
                                        ConfigConstants.EVENT_TAB_SEQUENCE
                                    )
                                    // The first filter whose key matches the configured event tab
                                    // key, ignoring case, becomes the tab bar, but only when a tab
                                    // sequence is configured.
                                    dataList.find {
                                        (it.filterKeyName?.equals(
                                            eventTabKey,
                                            true
                                        ) == true)
                                    }?.let { filterData ->
                                        if (sequence != null) {

                                            val filteredTabs =
                                                FilterData(
                                                    filterData.filterKeyName,
                                                    filterData.filterTitleName,
                                                    filterOptionList = ArrayList()
                                                )

                                            // Tabs follow the sequence order: names with no
                                            // matching option are skipped and options not named
                                            // are left out. For example, sequence "b,a" with
                                            // options a, b and c gives tabs b then a. Names are
                                            // not trimmed, so a space after a comma becomes part
                                            // of the name.
                                            val orderOfNames = sequence.split(",")

                                            orderOfNames.forEach { name ->
                                                val option =
                                                    filterData.filterOptionList?.find { it.filterOptionValue.equals(name, true) }
                                                option?.let {
                                                    filteredTabs.filterOptionList?.add(option)
                                                }
                                            }
                                            _filterTabs.value = filteredTabs
                                        }
                                    }
                                    // Every other filter goes to the filter list; a filter with a
                                    // null key is also left out, since null == false is false.
                                    val filterList =
                                        dataList.filter {
                                            it.filterKeyName?.equals(
                                                AppConfigManager.getInstance().getConfigValue(
                                                    activity,
                                                    ConfigConstants.EVENT_TAB_FILTER_KEY
                                                ),
                                                true
                                            ) == false
                                        }

                                    _filterListData.value = filterList
                                }
                            }
                        }
                    } catch (e: Exception) {
                        VADLog.error(e)
                    }
                }

                // On a facet failure the filter state stays as it was.
                override fun onFailure(message: String?) {
                }

                override fun onNetworkError() {
                }
            },
        )
    }

    private fun removeDuplicateCards() {
        // Counts one report; the current carousel list is added each time it is non-empty, so
        // dataListToMatch gains one entry per such report.
        apiCountTillYet++
        if (!_dataList.value.isNullOrEmpty()) {
            dataListToMatch.add(_dataList.value as java.util.ArrayList<ComponentData>)
        }
        // Deduplication runs once, when the count reaches totalApiCount exactly; later reports
        // pass it by.
        if (apiCountTillYet == totalApiCount) {
            val dataList = SmartListUtils.removeDuplicateCards(dataListToMatch)
            // Each returned list is set in turn, so _data ends holding the last one.
            dataList?.forEach {
                _data.value = it
            }
        }
    }
}
