/*
 * Drives a location-based listing screen. getData asks nearMeUseCase for a page layout and passes
 * this view model as the callback. The layout's onSuccess reads the content type and the "Filters"
 * component, then starts two independent searches: a paged results search and a facet search for
 * the filter panel. Both searches share contentType, radius, the device coordinates and the
 * inherited LiveData. Results only work after getData has set contentType, and load-more pages are
 * appended to the list that the first page created.
 */
package com.belsalio.app.presentation.nearMe.viewModel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.InternetNetworkUtil
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.data.repositories.NearMeRepository
import com.belsalio.app.data.repositories.NearMeSearchRepository
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.FilterFacet
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest
import com.belsalio.app.domain.model.dataModel.smartsearch.SortingOrder
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.NearMeUseCase
import com.belsalio.app.presentation.common.viewModel.FilterBaseViewModel
import com.belsalio.app.resources.localization.LocaleHelper

/**
 * Acts as its own ResponseCallback<Data> for the layout request. The results callback below reuses
 * its onNetworkError and onFailure for errors on the first page.
 */
class NearMePagerViewModel(favouritesUseCase: FavouritesUseCase, val activityObj: BaseActivity, val nearMeUseCase: NearMeUseCase) : FilterBaseViewModel(favouritesUseCase, activityObj), ResponseCallback<Data> {

    /**
     * Zero-based page counter for the results search; the request offset is pageLimit *
     * listingPageIndex, so with pageLimit 10 and index 2 the offset is 20.
     */
    var listingPageIndex = 0
    /**
     * Updated on every successful results response, including load-more pages; _textTotalResult is
     * only set for the first page.
     */
    var totalResults = 0

    /**
     * On load-more this holds only the newly fetched page, not the accumulated list.
     */
    protected val _loadListingResult = MutableLiveData<List<SmartListItems>>()
    val loadListingResult: LiveData<List<SmartListItems>> get() = _loadListingResult

    private var itemID = AppConstants.EMPTY_STRING
    /**
     * Holds the accumulated results; load-more appends to this same list in place.
     */
    private val _resultsList = MutableLiveData<ArrayList<SmartListItems>>()
    val resultsList: LiveData<ArrayList<SmartListItems>> get() = _resultsList
    /**
     * Cleared on every filter request and sent empty as the request's filter list.
     */
    val filter: MutableList<Filters> = ArrayList()
    val mFieldsArray: MutableList<String> = ArrayList()
    val facetFieldsArray: MutableList<FilterFacet> = ArrayList()
    /**
     * Replaced on each layout success; it stays null when the first placeholder has no component
     * named "Filters".
     */
    private var filtersData : ComponentData? = ComponentData()
    /**
     * Copied into searchRange and into the searchRange of every request.
     */
    var radius : String = "10"


    /**
     * Resets both page counters and the radius before loading the layout; itemID must be non-null
     * or the !! throws. Progress is only shown when connected, but the layout request is issued
     * either way.
     */
    fun getData(itemID : String?, radius: String){
        pageIndex = 0
        listingPageIndex = 0
        this.radius = radius
        searchRange = this.radius
        this.itemID = itemID!!
        if (InternetNetworkUtil(activity).isConnected())
            _showProgress.value = true
        nearMeUseCase.getLayoutDetails(this.itemID,this)
    }

    /**
     * Increments first, then rolls back if no further page exists. With 25 results and pageLimit
     * 10: index 1 gives 25 > 10 and a call, index 2 gives 25 > 20 and a call, index 3 gives 25 >
     * 30, so it goes back to 2. A null total also rolls back.
     */
    fun callApiForNearMeListingLoadMore() {
        listingPageIndex++
        if (_textTotalResult.value != null && _textTotalResult.value!!.toInt() > listingPageIndex * pageLimit) {
            callSearchForResultsApi(true)
        } else {
            listingPageIndex--
        }
    }


    /**
     * Both searches start only when the layout carries a taxonomy key; otherwise progress is
     * hidden and nothing further loads.
     */
    override fun onSuccess(result: Data?) {
        if (result?.pageFields?.contentType?.fields?.taxonomyKey?.value != null) {
            contentType = result.pageFields.contentType.fields.taxonomyKey!!.value!!
            filtersData =
                result.placeholders.firstOrNull()?.components?.firstOrNull { it.componentName == "Filters" }?.contents
            callSearchForResultsApi()
            callSearchForFiltersApi(filtersData)
        }else{
            _showProgress.value = false
        }
    }

    /**
     * Api method to fetch search results List
     */
    fun callSearchForResultsApi(isLoadMore: Boolean = false) {
        // Load-more uses its own indicator so the full-screen progress stays hidden while paging.
        if(isLoadMore)
            _showLoadMore.value = true
        var lat : String? = null
        var long : String? = null
        // Coordinates are sent only when GPS is enabled and a current location with a nonzero
        // latitude exists; otherwise both stay null.
        if(LocationUtils.isLocationGPSEnabled(activity) && LocationUtils.currentLocation != null
            && LocationUtils.currentLocation?.latitude != 0.0){
            lat = LocationUtils.currentLocation?.latitude!!.toString()
            long = LocationUtils.currentLocation?.longitude!!.toString()
        }

        val searchRequest = SmartSearchRequest(
            contentType,
            LocaleHelper.language,
            pageLimit,
            pageLimit * this.listingPageIndex,
            ArrayList(),
            ArrayList(),
            lat,
            long
        )
        // Without coordinates the request asks for ascending name order; with coordinates no
        // sorting order is set here.
        if (lat.isNullOrEmpty()){
            searchRequest.sortingOrder = SortingOrder(AppConstants.ASC_ORDER, AppConstants.NAME_SORTING_ORDER)
        }
        searchRequest.searchRange = radius

        // Results go through a NearMeUseCase built from new repositories on each call, while the
        // filter search uses the injected nearMeUseCase.
        val repo = NearMeRepository(activity)
        val searchRepo = NearMeSearchRepository(activity)
        val useCase = NearMeUseCase(repo, searchRepo)
        useCase.callFilterSearchAPI(searchRequest, object : ResponseCallback<JsonObject> {
            override fun onSuccess(result: JsonObject?) {
                // A response without "data" publishes nothing, but the indicator is still cleared
                // at the end.
                if (result?.get("data") != null) {
                    val jsonNode = result.getAsJsonObject("data")
                    if (jsonNode.get("totalResults") != null) {
                        totalResults = jsonNode.getAsJsonPrimitive("totalResults").asInt
                        if (!isLoadMore)
                            _textTotalResult.value = totalResults
                    }
                    val mResultList = ArrayList<SmartListItems>()
                    try {
                        if (jsonNode.get("results") != null) {
                            // Each result is parsed on its own; an exception on one item is logged
                            // and only that item is skipped.
                            jsonNode.getAsJsonArray("results")?.forEach { childNode ->
                                val spotlightItemNode = childNode.asJsonObject
                                try {
                                    val contentType = spotlightItemNode.getAsJsonPrimitive("contentType").asString
                                    if (contentType != null) {
                                        val type = object : TypeToken<SmartListItems>() {}.type
                                        val item = Gson().fromJson<SmartListItems>(spotlightItemNode, type)
                                        item?.apply {
                                            this.contentType = contentType
                                            // With coordinates, the distance is computed from the
                                            // device location. Otherwise the existing distance is
                                            // reformatted against the configured maximum distance
                                            // limit. A null distance then throws at !!, which
                                            // drops the item through the per-item catch.
                                            if (item.latitude != null && item.longitude != null
                                                && !TextUtils.isEmpty(item.latitude.toString())) {
                                                item.distance = LocationUtils.calculateDistance(
                                                    activity,
                                                    item.latitude!!,
                                                    item.longitude!!
                                                )
                                            }else{
                                                item.distance = LocationUtils.convertIntoDistanceText(
                                                    item.distance!!,
                                                    AppConfigManager.getInstance()
                                                        .getConfigValue(activity, ConfigConstants.MAX_DISTANCE_LIMIT),
                                                    activity
                                                )
                                            }
                                        }
                                        mResultList.add(item)
                                    }
                                }catch (ex: Exception){
                                    VADLog.error(ex)
                                }
                            }

                            // Load-more requires a first page already in _resultsList, because the
                            // cast fails on null and lands in the outer catch. The in-place addAll
                            // does not notify _resultsList observers, so the new page is announced
                            // through _loadListingResult instead.
                            if (isLoadMore){
                                _showLoadMore.value = false
                                (_resultsList.value as ArrayList<SmartListItems>).addAll(mResultList)
                                _loadListingResult.value = mResultList
                            }else {
                                _showProgress.value = false
                                _resultsList.value = mResultList
                            }
                        }
                    } catch (ex: Exception) {
                        VADLog.error(ex)
                    }
                }
                // Runs after every success path, including missing data or a parse failure, so the
                // indicator shown for this request is always cleared.
                if (isLoadMore) _showLoadMore.value = false else _showProgress.value = false
            }

            // A failed load-more rolls the page index back so the next attempt requests the same
            // offset.
            override fun onNetworkError() {
                if (isLoadMore){
                    listingPageIndex--
                    _showLoadMore.value = false
                }else {
                    this@NearMePagerViewModel.onNetworkError()
                }
            }

            override fun onFailure(message: String?) {
                if (isLoadMore){
                    listingPageIndex--
                    _showLoadMore.value = false
                }else {
                    this@NearMePagerViewModel.onFailure(message)
                }
            }
        })
    }

    /**
     * Method to check filter api favourite
     */
    override fun checkFavouritesData() {
        if (_favourites.value != null && _filterResult.value != null && _filterResult.value!!.isNotEmpty()) {
            for(resultItem in _filterResult.value!!){
                resultItem.isLike = _favourites.value!!.firstOrNull { it.id == resultItem.id } != null
            }
        }
        if (_favourites.value != null && _resultsList.value != null && _resultsList.value!!.isNotEmpty()) {
            for(resultItem in _resultsList.value!!){
                resultItem.isLike = _favourites.value!!.firstOrNull { it.id == resultItem.id } != null
            }
        }
    }

    /**
     * Rebuilds the facet definitions from scratch. Only filters with both a taxonomy key and a
     * taxonomy value are kept, and each key is also requested as a facet field.
     */
    fun callSearchForFiltersApi(filtersData: ComponentData?) {
        filter.clear()
        mFieldsArray.clear()
        facetFieldsArray.clear()
        _textFilterName.value = filtersData?.title?.value

        filtersData?.filters?.forEach {
            if (it.fields.taxonomyKey?.value != null && it.fields.taxonomyValue?.value != null) {
                val mFilter = FilterFacet()
                mFilter.filterKey = it.fields.taxonomyKey!!.value!!
                mFilter.filterValue = it.fields.taxonomyValue!!.value!!
                mFieldsArray.add(it.fields.taxonomyKey!!.value!!)
                facetFieldsArray.add(mFilter)
            }
        }

        var lat : String? = null
        var long : String? = null
        if(LocationUtils.isLocationGPSEnabled(activity) && LocationUtils.currentLocation != null
            && LocationUtils.currentLocation?.latitude != 0.0){
            lat = LocationUtils.currentLocation?.latitude!!.toString()
            long = LocationUtils.currentLocation?.longitude!!.toString()
        }


        // Requests FILTER_LIMIT items at offset 0, because only the facet counts are used from
        // this response. The casts succeed because both lists are created as ArrayList.
        val searchRequest = SmartSearchRequest(
            contentType,
            LocaleHelper.language,
            AppConstants.FILTER_LIMIT,
            0,
            mFieldsArray as ArrayList<String>,
            filter as ArrayList<Filters>,
            lat,
            long
        )
        if (lat.isNullOrEmpty()){
            searchRequest.sortingOrder = SortingOrder(AppConstants.ASC_ORDER, AppConstants.NAME_SORTING_ORDER)
        }
        // Uses the same radius as the results search so that the facet counts match the listed
        // area.
        searchRequest.searchRange = radius
        nearMeUseCase.callFilterSearchAPI(searchRequest, object : ResponseCallback<JsonObject> {
            override fun onSuccess(result: JsonObject?) {
                try {
                    if (result?.get("data") != null) {
                        val jsonNode = result.getAsJsonObject("data")
                        // The filter list is only replaced when the response has a facetResult;
                        // AppUtil.createFilters combines it with the facet definitions and the
                        // configured icons.
                        if (jsonNode.get("facetResult") != null) {
                            val facetResulNode = jsonNode.getAsJsonObject("facetResult")
                            _filterListData.value = AppUtil.createFilters(
                                activity,
                                facetFieldsArray,
                                facetResulNode,
                                filtersData?.filterIcons,
                            jsonNode)
                        }
                    }
                } catch (ex: Exception) {
                    VADLog.error(ex)
                }
            }

            // Network errors and failures are ignored here, so the previous filter list stays
            // visible and no progress state changes.
            override fun onNetworkError() {
            }

            override fun onFailure(message: String?) {
            }
        })
    }

}
