/*
 * Turns the user's filter choices into paged smart-search requests and publishes the results,
 * totals and loading flags through LiveData for listing screens to observe. Each entry point first
 * sets pageIndex and marks options as selected on the shared FilterData objects in _filterListData
 * and _filterTabs. It then builds a list of Filters and reaches callFilterApi, which sends a
 * SmartSearchRequest and writes the response back through a callback. Load-more depends on state
 * left by earlier calls: the total from the last successful response, the current selections and
 * appliedDateFilter. Subclasses can add payload entries through addMoreFilters.
 */
package com.belsalio.app.presentation.common.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.data.repositories.FilterSearchRepository
import com.belsalio.app.data.repositories.SmartSearchRepository
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.home.SmartResultModel
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.domain.model.dataModel.smartsearch.DateRangeFilter
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest
import com.belsalio.app.domain.model.dataModel.smartsearch.SortingOrder
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.nearMe.viewModel.NearMePagerViewModel
import com.belsalio.app.resources.localization.LocaleHelper

import java.util.Calendar

/**
 * Base view model holding the filter, paging and search logic shared by the listing screens
 **/

abstract class FilterBaseViewModel(
    favouritesUseCase: FavouritesUseCase,
    val activity: BaseActivity,
    ) : FavouritesBaseViewModel(favouritesUseCase) {
    /**
     * True while a load-more page request is running; callFilterApi sets it back to false on
     * success, network error and failure of that request.
     */
    protected val _showLoadMore = MutableLiveData<Boolean>()
    val showLoadMore: LiveData<Boolean> = _showLoadMore
    protected val _filterTabs = MutableLiveData<FilterData?>()
    /**
     * Read once from config at construction. callFilterApi sends it only for a near-you filter or
     * a NearMePagerViewModel, and only when it is not empty.
     */
    protected var searchRange: String = AppConfigManager.getInstance()
        .getConfigValue(activity, ConfigConstants.NEAR_BY_SEARCH_RANGE)
    val filterTabsData: LiveData<FilterData?> = _filterTabs
    protected val _loadMoreResult = MutableLiveData<List<SmartListItems>?>()
    protected val _filterResult = MutableLiveData<List<SmartListItems>?>()
    val loadMoreResult: LiveData<List<SmartListItems>?> = _loadMoreResult
    val filterResult: LiveData<List<SmartListItems>?> = _filterResult

    /**
     * Sent as the first field of every SmartSearchRequest; stays AppConstants.EMPTY_STRING until a
     * subclass or screen sets it.
     */
    var contentType = AppConstants.EMPTY_STRING
    /**
     * The filter definitions, whose options' isSelected flags hold the selection state;
     * getFilterListPayload builds the request payload from these flags.
     */
    protected val _filterListData: MutableLiveData<List<FilterData>> = MutableLiveData()
    protected val _isSelectedFiltersEmpty: MutableLiveData<Boolean> = MutableLiveData()
    val isSelectedFiltersEmpty: LiveData<Boolean> = _isSelectedFiltersEmpty
    val filterDataList: LiveData<List<FilterData>> = _filterListData
    protected val _textFilterName: MutableLiveData<String?> = MutableLiveData()
    /**
     * Passed as the limit in callApiWithFilters; while it is null, callApiWithFilters takes the
     * empty-selection branch even if options are selected.
     */
    protected var _textTotalResult: MutableLiveData<Int?> = MutableLiveData()
    /**
     * totalResults of the last successful response; callApiForLoadMore compares it with pageIndex
     * * pageLimit to decide whether another page exists.
     */
    protected var _textFilterResultTotal: MutableLiveData<Int?> = MutableLiveData()

    val textFilterName: LiveData<String?> = _textFilterName
    val textTotalResult: LiveData<Int?> = _textTotalResult
    /**
     * Set true whenever setDateFilter builds or updates appliedDateFilter;
     * callFilterApiForDatedTab sets it false once the calendar dates are cleared.
     */
    protected val _isDateTabAdded = MutableLiveData<Boolean>()
    val textFilterResultTotal: LiveData<Int?> = _textFilterResultTotal
    val isDateTabAdded: LiveData<Boolean> = _isDateTabAdded
    /**
     * Last date range built by setDateFilter; once it exists, later calls update its fields in
     * place rather than replacing it.
     */
    var appliedDateFilter: DateRangeFilter? = null
    /**
     * Zero-based page number; the request offset is pageIndex * pageLimit, so page 2 with a
     * pageLimit of 20 asks from offset 40.
     */
    var pageIndex = 0
    /**
     * Set true when a tab option is chosen from incoming filters; while true,
     * callFiltersApiForViewAll and callFiltersApiWithSpecificFilters do not send their own
     * request.
     */
    var _isTabFilterAppliedForViewAllOrSpecificFilters: MutableLiveData<Boolean?> = MutableLiveData()
    val isTabFilterAppliedForViewAllOrSpecificFilters: MutableLiveData<Boolean?> = _isTabFilterAppliedForViewAllOrSpecificFilters
    /**
     * Set by callApiForViewAll so that callApiWithFilters still requests an unfiltered list when
     * no filter remains selected.
     */
    var viewAllSelected = false
    /**
     * Page size, fixed at construction from config, with AppConstants.PAGE_SIZE as the default.
     */
    val pageLimit: Int
    /**
     * True after a fresh result set replaces the list, false after a page is appended, so the
     * screen scrolls only for new queries.
     */
    var _isScrollToTopRequired: MutableLiveData<Boolean?> = MutableLiveData()
    var isScrollToTopRequired: LiveData<Boolean?> = _isScrollToTopRequired

    init {
        // Get the page size from config
        var pageSize = AppConstants.PAGE_SIZE
        // Integer.valueOf throws for a missing or non-numeric config value; the empty catch then
        // keeps AppConstants.PAGE_SIZE.
        try {
            pageSize =
                Integer.valueOf(
                    AppConfigManager.getInstance().getConfigValue(
                        activity,
                        ConfigConstants.LISTING_PAGE_SIZE
                    )
                )
        } catch (e: Exception) {
        }

        pageLimit = pageSize

        // Seeds the flags so observers receive false before any request runs.
        _isScrollToTopRequired.setValue(false)

        _showLoadMore.setValue(false)
        _isTabFilterAppliedForViewAllOrSpecificFilters.setValue(false)
    }


    //function is to fetch the list of items for a specific filter (View All)
    fun callFiltersApiForViewAll(it: ComponentData) {
        // Does nothing when the component has no filterType, when the list is empty, or when the
        // filter definitions have not been loaded yet.
        it.filterType?.let { filters ->
            if (filters.isNotEmpty() && _filterListData.value != null) {
                // A new query always starts from the first page.
                pageIndex = 0
                // Matches each definition to the component's filters by taxonomyKey, then options
                // by taxonomyValue. Earlier selections are not cleared, so these add to whatever
                // was already selected.
                _filterListData.value?.forEach { filterKey ->
                    // Get the filters of the component data matching the filter key
                    val filters =
                        it.filterType!!.filter { filter -> filterKey.filterKeyName == filter.fields.taxonomyKey?.value}

                    // If the filter key exists in the component data, select the matching options
                    if (filters.isNotEmpty()) {
                        filterKey.filterOptionList?.forEach { option ->
                            if (filters.any { filter -> filter.fields.taxonomyValue?.value == option.filterOptionValue }) {
                                option.isSelected = true
                            }
                        }
                    }
                }

                // Set the filter list data to the view model
                _filterListData.value = _filterListData.value

                // The tab row is single-select. The first component filter whose key equals the
                // tab key, ignoring case, picks the tab option with the same value.
                val filterToBeApplied = _filterTabs.value

                // If the filter tabs are not null, then select the option that matches the filter key
                if (filterToBeApplied != null) {
                    val item: ContentType? =
                        it.filterType!!.firstOrNull { x -> x.fields.taxonomyKey?.value.equals(filterToBeApplied.filterKeyName, ignoreCase = true) }

                    if (item != null) {
                        val selectedFilterTabValue: FilterData.FilterOptions? =
                            filterToBeApplied.filterOptionList?.firstOrNull { x -> x.filterOptionValue.equals(item.fields.taxonomyValue?.value, ignoreCase = true) }

                        if (selectedFilterTabValue != null) {
                            // Clears the first option that is currently selected before marking
                            // the match, so a tab with one prior selection ends with exactly one.
                            filterToBeApplied.filterOptionList?.firstOrNull { x -> x.isSelected }?.isSelected =
                                false
                            selectedFilterTabValue.isSelected = true
                            // Marks that the tab selection now drives the query, which skips the
                            // request below.
                            _isTabFilterAppliedForViewAllOrSpecificFilters.setValue(true)
                        }
                    }
                }

                // Re-setting the same object still notifies observers, which then see the changed
                // isSelected flags.
                _filterTabs.setValue(filterToBeApplied)

                // If no tab filter was applied, fetch the results with the filters of the component data
                if (isTabFilterAppliedForViewAllOrSpecificFilters.value == false) {
                    // The limit is chosen in this order: the component's totalResults, then the
                    // parsed CAROUSEL_DEFAULT_LIMIT config value, then DEFAULT_LIMIT. A
                    // non-numeric config value throws and also ends at DEFAULT_LIMIT.
                    val totalResult: Int = try {
                        (
                                it.totalResults
                                    ?: (
                                            AppConfigManager.getInstance().getConfigValue(
                                                activity,
                                                ConfigConstants.CAROUSEL_DEFAULT_LIMIT
                                            )
                                        )?.toInt()
                                ) ?: AppConstants.DEFAULT_LIMIT
                    } catch (e: Exception) {
                        AppConstants.DEFAULT_LIMIT
                    }
                    // The payload comes from the component's taxonomyKey and searchKey pairs, not
                    // from the options marked above.
                    callFilterApi(createFilterParameter(it), totalResult)
                }
            }
        }
    }

    //function is to fetch the list of items without any filter (View All)
    fun callApiForViewAll() {
        // Starts from the first page and remembers that view-all is active for later calls to
        // callApiWithFilters.
        pageIndex = 0
        viewAllSelected = true
        // Uses the total from the last response when there is one; otherwise the config value,
        // with DEFAULT_LIMIT if parsing fails.
        val limit: Int = try {
            textFilterResultTotal.value
                ?: (
                        AppConfigManager.getInstance().getConfigValue(
                            activity,
                            ConfigConstants.CAROUSEL_DEFAULT_LIMIT
                        )
                    ).toInt()
        } catch (e: Exception) {
            AppConstants.DEFAULT_LIMIT
        }

        // An empty payload requests the content type with no filters.
        callFilterApi(mutableListOf(), limit)
    }

    //function is to fetch the list of items for a specific filter (application of all given filters)
    fun callFiltersApiWithSpecificFilters(
        filters: ArrayList<Filters>,
        limit: Int?
    ) {
        pageIndex = 0
        // Shadows the parameter. A null limit falls back to config, then to DEFAULT_LIMIT.
        val limit: Int = try {
            limit
                ?: (
                        AppConfigManager.getInstance().getConfigValue(
                            activity,
                            ConfigConstants.CAROUSEL_DEFAULT_LIMIT
                        )
                    )?.toInt()
                ?: AppConstants.DEFAULT_LIMIT
        } catch (e: Exception) {
            AppConstants.DEFAULT_LIMIT
        }

        // Nothing happens for an empty filter list or before the definitions are loaded.
        if (filters.isNotEmpty() && filterDataList.value != null) {
            // Captures the calendar definition before the reset so its dates can be set or cleared
            // below.
            val item: FilterData? =
                filterDataList.value?.firstOrNull { x -> x.filterType.equals(AppConstants.CALENDAR, ignoreCase = true) }

            //Reset all filter selections
            filterDataList.value?.forEach { fil ->
                fil.filterOptionList?.forEach {
                    // Unlike the view-all path, every selection is cleared first, so afterwards
                    // only the given filters are selected.
                    it.isSelected = false
                }
            }

            // Loop through the filter list data and select the options that match the filters
            _filterListData.value?.forEach { filterKey ->
                val filterItems =
                    filters.filter { filter -> filterKey.filterKeyName == filter.key}
                // Matches key to filterKeyName and value to filterOptionKey exactly, with case,
                // while the tab match below ignores case.
                if (filterItems.isNotEmpty()) {
                    filterKey.filterOptionList?.forEach { option ->
                        if (filterItems.any { filter -> filter.value == option.filterOptionKey}) {
                            option.isSelected = true
                        }
                    }
                }
            }

            // Set the filter list data to the view model
            _filterListData.value = _filterListData.value

            val filterTab =_filterTabs.value
            // If the filter tabs are not null, then select the option that matches the filter key
            if (filterTab != null) {
                // Picks the first given filter whose key equals the tab key, ignoring case; its
                // value selects the tab option.
                val item: Filters? =
                    filters.firstOrNull { x -> x.key.equals(filterTab.filterKeyName, ignoreCase = true) }

                if (item != null) {
                    val selectedFilterTabValue: FilterData.FilterOptions? =
                        filterTab.filterOptionList?.firstOrNull { x -> x.filterOptionKey.equals(item.value, ignoreCase = true) }

                    if (selectedFilterTabValue != null) {
                        filterTab.filterOptionList?.firstOrNull { x -> x.isSelected }?.isSelected =
                            false
                        selectedFilterTabValue.isSelected = true
                        _isTabFilterAppliedForViewAllOrSpecificFilters.setValue(true)
                    }
                }
            }

            // If no tab filter was applied, fetch the results with the given filters
            if (isTabFilterAppliedForViewAllOrSpecificFilters.value == false) {
                // An option that is still selected on the tab, with both keys set, means the tab
                // filter applies. The request then goes out with the given filters and no date
                // range.
                val selectedFilter = _filterTabs.value?.filterOptionList?.firstOrNull { x -> x.isSelected && x.filterOptionKey!=null && x.filterParentKey!=null }
                if(selectedFilter != null){
                    // Lets a subclass append entries to the same list before it is sent.
                    addMoreFilters(filters)
                    if (item != null) {
                        // Clears the calendar range so that no date filter is considered applied
                        // alongside the tab filter.
                        item.startDateCalendar = null
                        item.endDateCalendar = null
                    }
                    callFilterApi(filters, limit)
                }
                else if (isDateTabAdded.value == true && appliedDateFilter != null) {
                    // Copies the remembered range back into the calendar definition. The check in
                    // callApiWithFilters then sees both dates and sends appliedDateFilter.
                    item?.startDateCalendar = appliedDateFilter!!.startDateCalendar
                    item?.endDateCalendar = appliedDateFilter!!.endDateCalendar
                    item?.formattedDate = appliedDateFilter!!.formattedDate
                    // The payload is rebuilt from the option flags set above instead of using the
                    // filters list directly.
                    callApiWithFilters()
                } else {
                    // No tab and no date: clears any calendar range and sends the given filters.
                    item?.startDateCalendar = null
                    item?.endDateCalendar = null
                    callFilterApi(filters, limit)
                }
            }
        }
    }

    /**
     * Hook for subclasses to add entries to the payload in place; by default it adds nothing.
     * Callers send the same list afterwards.
     */
    open fun addMoreFilters(filterPayload: MutableList<Filters>) {}


    /**
     * Entries missing a taxonomyKey or a searchKey are skipped. Three entries, one without a
     * searchKey, give two Filters.
     */
    protected fun createFilterParameter(it: ComponentData): MutableList<Filters> {
        val filterPayload: MutableList<Filters> = mutableListOf()

        it.filterType?.forEach { filterPrimaryKey ->
            filterPrimaryKey.fields.taxonomyKey?.value?.let { key ->
                filterPrimaryKey.fields.searchKey?.value?.let { value ->
                    filterPayload.add(Filters(key, value))
                }
            }
        }
        return filterPayload
    }

    /**
     * Advances the page first and sends a request only if the total exceeds the new offset. With
     * 45 results and pageLimit 20, pages 1 and 2 are requested, at offsets 20 and 40. Page 3 fails
     * the check because 45 is not greater than 60, and the index goes back to 2. With no total
     * yet, the index always goes back.
     */
    fun callApiForLoadMore() {
        pageIndex++
        val totalRecord = _textFilterResultTotal.value
        totalRecord?.let {
            if (totalRecord > (pageIndex * pageLimit)) {
                // Load-more rebuilds the payload from the current selections and date range, so
                // those must not change between pages.
                callApiWithFilters(true)
                return
            }
        }
        pageIndex--
    }


    // Function to call the filter API
    fun callFilterApi(
        filters: MutableList<Filters>,
        limit: Int,
        dateRange: DateRangeFilter? = null,
        isLoadMore: Boolean = false
    ) {
        // Load-more shows the footer spinner; a fresh query shows the base class's full-screen
        // progress instead.
        if (isLoadMore) {
            _showLoadMore.setValue(true)
        } else {
            get_showProgress().setValue(true)
        }

        // Coordinates are sent only when GPS is enabled and a current location is known; otherwise
        // both stay null.
        var lat: String? = null
        var long: String? = null
        if (LocationUtils.isLocationGPSEnabled(activity) && LocationUtils.currentLocation != null) {
            lat = LocationUtils.currentLocation!!.latitude.toString()
            long = LocationUtils.currentLocation!!.longitude.toString()
        }

        // The near-you entry is found by substring and removed from the caller's list. Instead of
        // being sent as a filter, it enables searchRange below.
        val nearBySearchItem = filters.firstOrNull { x -> x.key.contains(AppConstants.NEAR_YOU) }

        nearBySearchItem?.let {
            filters.remove(nearBySearchItem)
        }

        // Requests pageLimit items from offset pageIndex * pageLimit. The cast requires the list
        // to be an ArrayList at runtime; Kotlin's mutableListOf returns one.
        val request = SmartSearchRequest(
            contentType,
            LocaleHelper.language,
            pageLimit,
            pageIndex * pageLimit,
            ArrayList(),
            filters as ArrayList<Filters>,
            lat,
            long
        )
        if (nearBySearchItem != null || this is NearMePagerViewModel) {
            if (searchRange.isNotEmpty()) {
                request.searchRange = searchRange
            }
        }

        // Every request sorts in ascending order by the name sorting key.
        request.sortingOrder = SortingOrder(AppConstants.ASC_ORDER, AppConstants.NAME_SORTING_ORDER)
        if (dateRange != null) {
            request.dateRange = dateRange
        }

        // A new repository and use case are built for each request from the activity's base
        // context.
        val repository =
            SmartSearchRepository(activity.baseContext)

        val useCase: SmartSearchUseCase = SmartSearchUseCase(
            repository,
            FilterSearchRepository(activity.baseContext)
        )
        useCase.callSmartListApi(request, object : ResponseCallback<SmartResultModel?> {
            override fun onSuccess(smartResultModel: SmartResultModel?) {
                // A null model or result list leaves the current list alone on load-more, but
                // publishes null for a fresh query.
                if (smartResultModel != null && smartResultModel.results != null) {
                    // Results are marked by id against the base class's favourites. If favourites
                    // are not loaded, isLike is left unchanged.
                    val favourites = _favourites.value
                    if (favourites != null) {
                        for (items in smartResultModel.results!!) {
                            //Mark the items that are in the favourites list
                            val isFavourite =
                                favourites.firstOrNull { x -> x.id == items.id } != null
                            items.isLike = isFavourite
                        }
                    }

                    for (items in smartResultModel.results!!) {
                        // A missing distance is computed from the item's coordinates when both are
                        // present. A distance that arrives is rewritten as display text, using the
                        // MAX_DISTANCE_LIMIT config value.
                        if (items.distance == null) {
                            if (items.latitude != null && items.longitude != null) {
                                items.distance = LocationUtils.calculateDistance(
                                    activity, items.latitude, items.longitude
                                )
                            }
                        } else { // Convert the distance to string with unit
                            items.distance =
                                LocationUtils.convertIntoDistanceText(
                                    items.distance!!, AppConfigManager.getInstance().getConfigValue(
                                        activity,
                                        ConfigConstants.MAX_DISTANCE_LIMIT
                                    ),
                                    activity
                                )
                        }
                    }

                    // Load-more appends the page in place to the list already published, without
                    // re-setting it, and publishes only the new items through _loadMoreResult.
                    if (isLoadMore) {
                        _isScrollToTopRequired.setValue(false)
                        (_filterResult.value as ArrayList<SmartListItems>).addAll(smartResultModel.results!!)
                        _loadMoreResult.setValue(smartResultModel.results)
                    } else {
                        _isScrollToTopRequired.setValue(true)
                        _filterResult.setValue(smartResultModel.results)
                    }
                    // Stored for callApiForLoadMore's check of whether another page exists.
                    _textFilterResultTotal.setValue(smartResultModel.totalResults)
                }else if(!isLoadMore){
                    _filterResult.setValue(null)
                }

                if (isLoadMore) {
                    _showLoadMore.setValue(false)
                } else {
                    get_showProgress().setValue(false)
                }
            }

            // A fresh query clears the list and hands over to the base class handler. Load-more
            // steps the page back so the next attempt requests the same page again.
            override fun onNetworkError() {
                if (!isLoadMore) {
                    _filterResult.setValue(null)
                    this@FilterBaseViewModel.onNetworkError()
                } else {
                    pageIndex--
                    _showLoadMore.setValue(false)
                }
            }

            // Same handling as a network error, with the message passed to the base class.
            override fun onFailure(message: String?) {
                if (!isLoadMore) {
                    _filterResult.setValue(null)
                    this@FilterBaseViewModel.onFailure(message)
                } else {
                    pageIndex--
                    _showLoadMore.setValue(false)
                }
            }
        })
    }

    // Function to call the filter API and check for Filter and Date (Quick Filter) condition
    fun callFilterApiForDatedTab(
        appliedFilters: List<FilterData>,
        isUserOnDateFilterTab: Boolean
    ) {
        // Publishes the given definitions as the new state. If a date tab was added and the
        // calendar now has neither date, or there is no calendar definition, the range is dropped
        // and no request is sent. Otherwise the range is rebuilt and a request is sent only while
        // the user is on the date tab.
        pageIndex = 0
        val item: FilterData? =
            appliedFilters.firstOrNull { x -> x.filterType.equals(AppConstants.CALENDAR, ignoreCase = true) }
        _filterListData.setValue(appliedFilters)
        if (isDateTabAdded.value == true && item?.startDateCalendar == null && item?.endDateCalendar == null) {
            appliedDateFilter = null
            _isDateTabAdded.setValue(false)
        } else {
            // setDateFilter leaves appliedDateFilter unchanged when only one of the two dates is
            // set.
            setDateFilter()
            if (isUserOnDateFilterTab) {
                callApiWithFilters()
            }
        }
    }


    // Function to call the filter API with the applied filters
    open fun callFilterApiWithAppliedFilters(appliedFilters: List<FilterData>) {
        // Replaces the definitions with the given selections and queries from the first page.
        pageIndex = 0
        _filterListData.setValue(appliedFilters)
        callApiWithFilters()
    }

    // Function to call the filter API with the applied filters
    protected fun callApiWithFilters(isLoadMore:Boolean=false) {
        // Subclass filters are added only when no date range applies.
        val filterPayload = getFilterListPayload()
        if (!checkIfDateFilterApplied()) {
            addMoreFilters(filterPayload)
        }
        // Treated as empty when nothing is selected and no date range is set, or when the total is
        // unknown. In that case a request goes out only in view-all mode, without filters.
        if ((filterPayload.isEmpty() && !checkIfDateFilterApplied()) || textTotalResult.value == null) {
            _isSelectedFiltersEmpty.setValue(true)
            if (viewAllSelected) {
                callFilterApi(
                    mutableListOf(),
                    textTotalResult.value?.toInt() ?: AppConstants.DEFAULT_LIMIT,
                    null,
                    isLoadMore
                )
            }
        } else {
            _isSelectedFiltersEmpty.setValue(false)

            // The range is refreshed from the calendar definition before it is sent as the
            // request's dateRange.
            if (checkIfDateFilterApplied()) {
                setDateFilter()
                callFilterApi(
                    filterPayload,
                    textTotalResult.value!!.toInt(),
                    appliedDateFilter,
                    isLoadMore
                )
            } else {
                callFilterApi(filterPayload, textTotalResult.value!!.toInt(), null, isLoadMore)
            }
        }
    }

    // Function to call the filter API with the applied filters for view all
    protected fun callApiWithFiltersForViewAll(isLoadMore:Boolean=false) {
        // Always requests without filters; textTotalResult must not be null here.
        _isSelectedFiltersEmpty.setValue(true)
        callFilterApi(
            mutableListOf(),
            textTotalResult.value!!.toInt(),
            null,
            isLoadMore
        )
    }

    /**
     * Counts as applied only when the calendar definition has both a start and an end date.
     */
    private fun checkIfDateFilterApplied(): Boolean {
        val item: FilterData? =
            filterDataList.value?.firstOrNull { x -> x.filterType.equals(AppConstants.CALENDAR, ignoreCase = true) }
        return item?.startDateCalendar != null && item?.endDateCalendar != null
    }

    /**
     * Returns true and marks the date tab as added when both dates are set, otherwise false. An
     * existing range is updated in place. A new one takes its keys from filterKeyName split on
     * "|", matching "start" and "end" case-insensitively: "eventStartDate|eventEndDate" gives the
     * start key "eventStartDate" and the end key "eventEndDate".
     */
    private fun setDateFilter(): Boolean {
        val item: FilterData? =
            filterDataList.value?.firstOrNull { x -> x.filterType.equals(AppConstants.CALENDAR, ignoreCase = true) }
        if (item?.startDateCalendar != null && item.endDateCalendar != null) {
            if (appliedDateFilter != null) {
                appliedDateFilter!!.startDate =
                    AppUtil.formatDateToDDMMYYYY(item.startDateCalendar!!)
                appliedDateFilter!!.endDate =
                    AppUtil.formatDateToDDMMYYYY(item.endDateCalendar!!)
                appliedDateFilter!!.startDateCalendar = item.startDateCalendar
                appliedDateFilter!!.endDateCalendar = item.endDateCalendar
                appliedDateFilter!!.formattedDate = item.formattedDate
            } else {
                // The filter key holds the start and end keys separated by "|"
                val keyParts = item.filterKeyName!!.split("|")
                if (keyParts.size == 2) {
                    val startKey: String? = keyParts.firstOrNull { x -> x.contains("start", true) }
                    if (startKey != null) {
                        val endKey: String? = keyParts.firstOrNull { x -> x.contains("end", true) }
                        if (endKey != null) {
                            val filterByKey: String =
                                keyParts.firstOrNull { x -> x.contains("start", true) }!!
                            val filterToDateKey: String =
                                keyParts.firstOrNull { x -> x.contains("end", true) }!!
                            val filterByValue: String =
                                AppUtil.formatDateToDDMMYYYY(item.startDateCalendar!!)
                            val filterToValue: String =
                                AppUtil.formatDateToDDMMYYYY(item.endDateCalendar!!)
                            val filterStartCalendar: Calendar? = item.startDateCalendar
                            val filterEndCalendar: Calendar? = item.endDateCalendar
                            val formattedDate: String? = item.formattedDate
                            appliedDateFilter = DateRangeFilter(
                                filterByKey,
                                filterByValue,
                                filterToDateKey,
                                filterToValue,
                                filterStartCalendar,
                                filterEndCalendar,
                                formattedDate
                            )
                            // Returns early because the keyed range is complete.
                            _isDateTabAdded.setValue(true)
                            return true
                        }
                    }
                }
                // Reached when the key does not split into two parts, or a part lacks "start" or
                // "end"; the range is then built without field keys.
                val filterByValue = AppUtil.formatDateToDDMMYYYY(item.startDateCalendar!!)
                val filterToValue =
                    AppUtil.formatDateToDDMMYYYY(item.endDateCalendar!!)
                val filterStartCalendar = item.startDateCalendar
                val filterEndCalendar = item.endDateCalendar
                val formattedDate = item.formattedDate
                appliedDateFilter = DateRangeFilter(
                    startDate = filterByValue, endDate = filterToValue,
                    startDateCalendar = filterStartCalendar,
                    endDateCalendar = filterEndCalendar,
                    formattedDate = formattedDate
                )
            }
            _isDateTabAdded.setValue(true)
            return true
        }

        return false
    }


    /**
     * Unselects every option, republishes the same definitions to notify observers, and publishes
     * an empty result list rather than null.
     */
    fun clearAllFilters() {
        //Reset the page index
        pageIndex = 0

        //Clear the selected filters logic
        filterDataList.value?.forEach { fil ->
            fil.filterOptionList?.forEach {
                it.isSelected = false
            }
        }
        //Publish the cleared filters
        _filterListData.setValue(filterDataList.value)
        _filterResult.setValue(ArrayList())
    }

    /**
     * Adds one Filters(parentKey, optionKey) per selected option, skipping options that lack
     * either key. Two selected options in one category give two entries with the same key.
     */
    fun getFilterListPayload(): MutableList<Filters> {
        val allFiltersPayload = mutableListOf<Filters>()
        _filterListData.value?.forEach { filter ->
            val selectedFilters = filter.filterOptionList?.filter { it.isSelected }

            selectedFilters?.forEach { item ->
                item.filterParentKey?.let { key ->
                    item.filterOptionKey?.let { value ->
                        allFiltersPayload.add(Filters(key, value))
                    }
                }

            }
        }
        return allFiltersPayload
    }

}
