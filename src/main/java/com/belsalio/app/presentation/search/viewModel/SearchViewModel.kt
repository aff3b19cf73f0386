/*
 * Runs a search screen: it loads a layout that names the search UI components and the filter
 * facets, runs paged searches, and turns the JSON results into list items marked with favourites
 * and distances, plus facet filter options and autocomplete suggestions. callSearchLayoutAPI must
 * run first, because it stores the activity that the location checks, distance formatting and
 * visibility switches use, and its onSuccess fills facetFieldsArray, which the filter search
 * reads. callSearchForFilterApi resets paging and replaces the results, and callApiForLoadMore
 * then asks for the next pages by offset until a short page sets isLastPage. Results go out
 * through LiveData and, when the activity is a GlobalSearchActivity, through direct calls to its
 * updateUIVisibility.
 */
package com.belsalio.app.presentation.search.viewModel

import android.app.Activity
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
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.FilterFacet
import com.belsalio.app.domain.model.dataModel.globalSearch.Filters
import com.belsalio.app.domain.model.dataModel.globalSearch.GlobalSearchRequest
import com.belsalio.app.domain.model.dataModel.globalSearch.SortingOrder
import com.belsalio.app.domain.model.dataModel.globalSearch.SuggestionsSearch
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SearchUseCase
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.resources.localization.LocaleHelper
import com.norrito.android.R

class SearchViewModel(
    private val searchUseCase: SearchUseCase,
    favouritesUseCase: FavouritesUseCase,
    private val mActivity: Activity,
) : FavouritesBaseViewModel(favouritesUseCase), ResponseCallback<List<Components>> {

    /**
     * Zero-based page index, and the request offset is page * limit. A fresh filter search resets
     * it to 0, each load-more raises it before the request, and a failed load-more lowers it
     * again.
     */
    private var page = 0
    /**
     * Overwritten by each filter search that returns a facetResult with a totalResults field. It
     * gates facet building and becomes the count of the "All" option.
     */
    var totalResults = 0
    /**
     * Set when a response holds fewer items than limit. While it is true, callApiForLoadMore does
     * nothing until callSearchForFilterApi clears it.
     */
    private var isLastPage = false
    /**
     * Page size read from the app config. Any parse failure, such as a missing or non-numeric
     * value, falls back to AppConstants.PAGE_SIZE.
     */
    private var limit: Int = try {
        Integer.parseInt(
            AppConfigManager.getInstance().getConfigValue(
                mActivity,
                ConfigConstants.LISTING_PAGE_SIZE
            )
        )
    } catch (e: Exception) {
        AppConstants.PAGE_SIZE
    }
    /**
     * Set only by callSearchLayoutAPI. The search calls cast it to BaseActivity for the GPS check,
     * so they need a non-null value stored here first, or the cast throws.
     */
    private var activity: BaseActivity? = null

    /**
     * True only while a load-more request is in flight. It is reset to false on success, network
     * error and failure.
     */
    protected val _showLoadMore = MutableLiveData<Boolean>()
    private val _searchComponentData = MutableLiveData<ComponentData>()
    private val _noResultComponentData = MutableLiveData<ComponentData>()
    private val _suggestionSearchList = MutableLiveData<List<SuggestionsSearch>>()

    val mSearchComponentData: LiveData<ComponentData> = _searchComponentData
    val mNoResultComponentData: LiveData<ComponentData> = _noResultComponentData
    val suggestionSearchList: LiveData<List<SuggestionsSearch>> = _suggestionSearchList
    /**
     * Filled by the layout response with one key/title pair per filter entry. The filter search
     * looks up each key in facetResult, in this order.
     */
    val facetFieldsArray: MutableList<FilterFacet> = java.util.ArrayList()
    val _facetResultList = MutableLiveData<List<FilterData.FilterOptions>>()
    val facetResultList: LiveData<List<FilterData.FilterOptions>> = _facetResultList
    private val _resultsList = MutableLiveData<ArrayList<SmartListItems>>()
    val resultsList: LiveData<ArrayList<SmartListItems>> = _resultsList
    private val _loadMoreResult = MutableLiveData<ArrayList<SmartListItems>>()
    val loadMoreResult: LiveData<ArrayList<SmartListItems>> = _loadMoreResult
    val filter: MutableList<Filters> = java.util.ArrayList()
    /**
     * Holds the taxonomy keys in the same order as facetFieldsArray. It is cleared and refilled on
     * each layout response.
     */
    val mFieldsArray: MutableList<String> = java.util.ArrayList()
    /**
     * Same instance that callSearchForFilterApi publishes through _resultsList, so clearing or
     * appending to it changes the list observers already hold.
     */
    var resultsDataList: ArrayList<SmartListItems> = ArrayList()

    /**
     * Gives showLoadMore a defined false value before any load-more request.
     */
    init {
        _showLoadMore.value = false
    }

    val showLoadMore: LiveData<Boolean>
        get() {
            return _showLoadMore
        }

    /**
     * Handles the layout response. It picks the first component named "Search", "NoSearchResult"
     * and "Filters" and publishes the contents of the first two. A null or empty result changes
     * nothing except hiding the progress indicator.
     */
    override fun onSuccess(result: List<Components>?) {
        _showProgress.value = false
        if (!result.isNullOrEmpty()) {
            for (i in result.indices) {
                val searchComponent =
                    result.firstOrNull { it.componentName == "Search" }?.contents
                _searchComponentData.value = searchComponent

                val noResultComponent =
                    result.firstOrNull { it.componentName == "NoSearchResult" }?.contents
                // Observers of the no-result data receive null first and then the new contents,
                // one after the other.
                _noResultComponentData.value = null
                _noResultComponentData.value = noResultComponent

                val filtersComponent =
                    result.firstOrNull { it.componentName == "Filters" }?.contents
                // The field lists are cleared before refilling, so entries from an earlier layout
                // response don't build up.
                filter.clear()
                mFieldsArray.clear()
                facetFieldsArray.clear()
                if (filtersComponent != null) {
                    val filters = filtersComponent.filters
                    if (filters != null) {
                        for (filter in filters) {
                            // Entries without a taxonomy key value or a taxonomy value are
                            // skipped.
                            if (filter.fields.taxonomyKey?.value != null &&
                                filter.fields.taxonomyValue?.value != null
                            ) {
                                val filterKey = FilterFacet()
                                filterKey.filterKey = filter.fields.taxonomyKey!!.value!!
                                filterKey.filterValue = filter.fields.taxonomyValue!!.value!!
                                mFieldsArray.add(filter.fields.taxonomyKey!!.value!!)
                                facetFieldsArray.add(filterKey)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the activity for later calls, shows progress and requests the layout. The answer
     * comes back to this class's own onSuccess, which fills the facet fields.
     */
    fun callSearchLayoutAPI(activity: BaseActivity?) {
        this.activity = activity
        _showProgress.value = true
        searchUseCase.callLayoutServiceAPI(this)
    }

    /**
     * Fetches the next page for the same term, fields and filters as the current search. The new
     * items go to loadMoreResult, and are also appended to the list already held in resultsList
     * without notifying its observers.
     */
    fun callApiForLoadMore(
        searchTerm: String?,
        fieldsArray: ArrayList<String>,
        filterList: ArrayList<Filters>
    ) {
        if (!isLastPage) {
            // Raised before the request, so with limit 20 the first load-more asks for offset 20
            // and the second for offset 40. The error callbacks undo it so that a retry asks for
            // the same offset again.
            page = page + 1
            var setLatitude: String? = null
            var setLongitude: String? = null
            // Coordinates are sent only when GPS is enabled, a current location exists and its
            // latitude is not exactly 0.0. Otherwise both stay null.
            if (LocationUtils.isLocationGPSEnabled(this.activity as BaseActivity) &&
                LocationUtils.currentLocation != null && (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0)
            ) {
                setLatitude = LocationUtils.currentLocation?.latitude!!.toString()
                setLongitude = LocationUtils.currentLocation!!.longitude.toString()
            }
            val currentLang = LocaleHelper.getLanguage()
            val request = GlobalSearchRequest(
                searchTerm!!,
                currentLang,
                fieldsArray,
                limit,
                page * limit,
                filterList,
                true,
                setLatitude, setLongitude
            )
            // When there are no coordinates to sort by distance, the request asks for ascending
            // order by the configured name sort field.
            if (setLatitude.isNullOrEmpty()) {
                request.sortingOrder = SortingOrder(
                    AppConstants.ASC_ORDER,
                    AppConstants.NAME_SORTING_ORDER
                )
            }
            _showLoadMore.value = true
            searchUseCase.callFilterSearchAPI(request, object : ResponseCallback<JsonObject> {
                override fun onSuccess(result: JsonObject?) {
                    _showLoadMore.value = false

                    if (result != null) {
                        // If data is missing, the next line's call on it throws inside the try,
                        // and the catch below logs it.
                        val data = result.getAsJsonObject("data")
                        try {
                            val resultsJsonArray = data.getAsJsonArray("results")
                            // A page shorter than limit, such as 13 items when limit is 20, marks
                            // the end, so no further load-more request is sent. A missing results
                            // array leaves the flag unchanged.
                            if (resultsJsonArray != null && resultsJsonArray.size() < limit) {
                                isLastPage = true
                            }
                            val outList = java.util.ArrayList<SmartListItems>()
                            if (resultsJsonArray != null) {
                                for (dataList in resultsJsonArray) {
                                    // An item with no contentType primitive makes asString throw.
                                    // That item alone is logged and skipped, and the rest of the
                                    // page is still parsed.
                                    val smartJsonObject = dataList.asJsonObject
                                    try {
                                        val contentJsonElement =
                                            smartJsonObject.getAsJsonPrimitive("contentType")
                                        val contentType = contentJsonElement.asString
                                        if (contentType != null) {
                                            val type = object : TypeToken<SmartListItems>() {}.type
                                            val smartEntry: SmartListItems =
                                                Gson().fromJson(smartJsonObject, type)
                                            outList.add(smartEntry)
                                        }
                                    } catch (e: Exception) {
                                        VADLog.error(e)
                                    }
                                }
                            }
                            // Each new item is marked liked if any favourite has the same id. If
                            // the favourites haven't loaded, isLike stays as Gson parsed it.
                            if (_favourites.value != null) {
                                for (item in outList) {
                                    item.isLike =
                                        _favourites.value!!.any { it.id == item.id }
                                }
                            }
                            // Follows the same rule as calculateDistance. A missing distance is
                            // computed from the item's coordinates when both are present, and an
                            // existing distance is turned into display text with the configured
                            // maximum distance limit.
                            if (activity != null) {
                                for (item in outList) {
                                    if (item.distance == null) {
                                        if (item.latitude != null && item.longitude != null) {
                                            item.distance = LocationUtils.calculateDistance(
                                                activity!!,
                                                item.latitude,
                                                item.longitude
                                            )
                                        }
                                    } else {
                                        item.distance = LocationUtils.convertIntoDistanceText(
                                            item.distance!!,
                                            AppConfigManager.getInstance().getConfigValue(
                                                activity!!,
                                                ConfigConstants.MAX_DISTANCE_LIMIT
                                            ),
                                            activity!!
                                        )
                                    }
                                }
                            }
                            _loadMoreResult.value = outList
                            // Appends to the list instance already inside _resultsList, which
                            // after a filter search is resultsDataList. It does nothing if no
                            // results list has been published yet.
                            _resultsList.value?.addAll(outList)
                            // An empty page switches GlobalSearchActivity to its no-data state,
                            // even when earlier pages hold items.
                            if (outList.isEmpty()) {
                                if (activity is GlobalSearchActivity) {
                                    (activity as GlobalSearchActivity).updateUIVisibility(
                                        (activity as GlobalSearchActivity).TYPE_NO_DATA_FOUND
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            VADLog.error(e)
                        }
                    }
                }

                override fun onNetworkError() {
                    // Undoes the page increment so the next load-more asks for the same offset
                    // again.
                    page = page - 1
                    _showLoadMore.value = false
                }

                override fun onFailure(message: String?) {
                    page = page - 1
                    _showLoadMore.value = false
                }
            })
        }
    }

    /**
     * Runs a new search from the first page and replaces the results and facet options. It resets
     * isLastPage and page, so any later load-more starts again from offset limit.
     */
    fun callSearchForFilterApi(
        searchTerm: String?,
        fieldsArray: ArrayList<String>,
        filterList: ArrayList<Filters>
    ) {
        isLastPage = false
        page = 0
        var setLatitude: String? = null
        var setLongitude: String? = null
        if (LocationUtils.isLocationGPSEnabled(this.activity as BaseActivity) &&
            LocationUtils.currentLocation != null && (LocationUtils.currentLocation == null || LocationUtils.currentLocation!!.latitude != 0.0)
        ) {
            setLatitude = LocationUtils.currentLocation?.latitude!!.toString()
            setLongitude = LocationUtils.currentLocation!!.longitude.toString()
        }
        val currentLang = LocaleHelper.getLanguage()
        // With page reset to 0, the offset sent here is always 0.
        val request = GlobalSearchRequest(
            searchTerm!!,
            currentLang,
            fieldsArray,
            limit,
            page * limit,
            filterList,
            true,
            setLatitude, setLongitude
        )
        if (setLatitude.isNullOrEmpty()) {
            request.sortingOrder = SortingOrder(
                AppConstants.ASC_ORDER,
                AppConstants.NAME_SORTING_ORDER
            )
        }
        _showProgress.value = true
        searchUseCase.callFilterSearchAPI(request, object : ResponseCallback<JsonObject> {
            override fun onSuccess(result: JsonObject?) {
                _showProgress.value = false
                try {
                    // A response without data shows the no-data state and publishes neither
                    // results nor facets.
                    if (result?.get("data") != null) {
                        val data = result.getAsJsonObject("data")
                        val filterResult: MutableList<FilterData.FilterOptions> = ArrayList()
                        // The results are parsed only when facetResult is present. Without it, the
                        // else branch below publishes an empty list and shows no data.
                        if (data?.get("facetResult") != null) {
                            val facetResult = data.getAsJsonObject("facetResult")
                            if (data.get("totalResults") != null) {
                                totalResults = data.getAsJsonPrimitive("totalResults").asInt
                            }
                            // Clears the instance that observers may already hold before it is
                            // refilled.
                            resultsDataList.clear()
                            //results Data List
                            try {
                                // A missing results array shows no data. Any parsing exception
                                // inside this try is logged and also shows no data, while facet
                                // building below still runs.
                                if (data.getAsJsonArray("results") != null) {
                                    val resultsJsonArray = data.getAsJsonArray("results")
                                    if (resultsJsonArray != null && resultsJsonArray.size() < limit) {
                                        isLastPage = true
                                    }
                                    if (resultsJsonArray != null) {
                                        for (dataList in resultsJsonArray) {
                                            val smartJsonObject = dataList.asJsonObject
                                            if (smartJsonObject != null) {
                                                try {
                                                    val contentJsonElement =
                                                        smartJsonObject.getAsJsonPrimitive("contentType")
                                                    val contentType = contentJsonElement.asString
                                                    if (contentType != null) {
                                                        val type =
                                                            object : TypeToken<SmartListItems>() {}.type
                                                        val smartEntry: SmartListItems =
                                                            Gson().fromJson(smartJsonObject, type)
                                                        resultsDataList.add(smartEntry)
                                                    }

                                                } catch (e: Exception) {
                                                    VADLog.error(e)
                                                }
                                            }
                                        }
                                    }
                                    // Marks items as liked by matching ids against the current
                                    // favourites, if they have loaded.
                                    if (_favourites.value != null) {
                                        for (item in resultsDataList) {
                                            item.isLike =
                                                _favourites.value!!.any { it.id == item.id }
                                        }
                                    }
                                    // Distances are set before the list is published, so observers
                                    // see the formatted values.
                                    calculateDistance(resultsDataList)
                                    _resultsList.value = resultsDataList
                                } else {
                                    if (activity is GlobalSearchActivity) {
                                        (activity as GlobalSearchActivity).updateUIVisibility(
                                            (activity as GlobalSearchActivity).TYPE_NO_DATA_FOUND
                                        )
                                    }
                                }

                            } catch (e: Exception) {
                                VADLog.error(e)
                                if (activity is GlobalSearchActivity) {
                                    (activity as GlobalSearchActivity).updateUIVisibility(
                                        (activity as GlobalSearchActivity).TYPE_NO_DATA_FOUND
                                    )
                                }
                            }
                            // Facet options are built only when the response reports at least one
                            // result. Otherwise the facet list is published empty.
                            if (totalResults > 0) {
                                var isAllOptionAdded = false
                                for (mFieldsArrays in facetFieldsArray) {
                                    if (facetResult != null) {
                                        // For a configured filter key k, the options are read from
                                        // the facet array named k_s, then from k_sm. Keys with
                                        // neither array are skipped, and they don't trigger the
                                        // "All" option.
                                        var filterOptionValues =
                                            facetResult.getAsJsonArray(mFieldsArrays.filterKey + "_s")
                                        if (filterOptionValues == null) filterOptionValues =
                                            facetResult.getAsJsonArray(mFieldsArrays.filterKey + "_sm")
                                        if (filterOptionValues == null) continue

                                        //Add filter and sub filter value
                                        val finalData = FilterData()
                                        finalData.filterKeyName =
                                            AppUtil.removeSelectedString(
                                                mFieldsArrays.filterKey!!
                                            )
                                        finalData.filterTitleName = mFieldsArrays.filterValue
                                        // Only the first facet key that has an option array adds
                                        // an "All" option. Its count is totalResults and its
                                        // parent key is empty, so the list begins with exactly one
                                        // "All" entry.
                                        if (!isAllOptionAdded) {
                                            isAllOptionAdded = true
                                            //Add All Options
                                            val mOption = FilterData.FilterOptions()
                                            mOption.filterOptionKey =
                                                activity?.resources?.getString(R.string.all)
                                            mOption.filterOptionValue =
                                                activity?.resources?.getString(R.string.all)
                                            mOption.filterTotalCount = totalResults.toString()
                                            mOption.filterParentKey =
                                                AppConstants.EMPTY_STRING
                                            filterResult.add(mOption)
                                        }
                                        //Add filter and sub filter value
                                        for (filterData in filterOptionValues) {
                                            val options = FilterData.FilterOptions()
                                            // Each facet entry must hold key, count and value
                                            // fields. A missing one makes asString throw, and the
                                            // outer catch then shows the no-data state without
                                            // publishing facets.
                                            val keyName = filterData.asJsonObject["key"]
                                            options.filterOptionKey = keyName.asString
                                            val totalCount = filterData.asJsonObject["count"]
                                            options.filterTotalCount = totalCount.asString
                                            val valueName = filterData.asJsonObject["value"]
                                            options.filterOptionValue = valueName.asString
                                            // Each option records the key from
                                            // AppUtil.removeSelectedString as its parent, which
                                            // links it to its filter group.
                                            options.filterParentKey = finalData.filterKeyName
                                            // Options with an empty key or a count of zero or less
                                            // are dropped. A count that isn't a number throws and
                                            // is handled by the outer catch.
                                            if (!options.filterOptionKey.isNullOrEmpty() && options.filterTotalCount != null && options.filterTotalCount!!
                                                    .toInt() > 0
                                            ) {
                                                filterResult.add(options)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            resultsDataList.clear()
                            _resultsList.value = resultsDataList
                            if (activity is GlobalSearchActivity) {
                                (activity as GlobalSearchActivity).updateUIVisibility(
                                    (activity as GlobalSearchActivity).TYPE_NO_DATA_FOUND
                                )
                            }
                        }
                        // Published on every path that reaches here, including as an empty list,
                        // so the facet list from the last search is replaced.
                        _facetResultList.value = filterResult
                        // The final screen state depends on whether any item was parsed, whatever
                        // totalResults says.
                        if (resultsDataList.isNotEmpty()) {
                            if (activity is GlobalSearchActivity) {
                                (activity as GlobalSearchActivity).updateUIVisibility(
                                    (activity as GlobalSearchActivity).TYPE_RESULT_AVAILABLE
                                )
                            }
                        } else {
                            if (activity is GlobalSearchActivity) {
                                (activity as GlobalSearchActivity).updateUIVisibility(
                                    (activity as GlobalSearchActivity).TYPE_NO_DATA_FOUND
                                )
                            }
                        }
                    } else {
                        if (activity is GlobalSearchActivity) {
                            (activity as GlobalSearchActivity).updateUIVisibility(
                                (activity as GlobalSearchActivity).TYPE_NO_DATA_FOUND
                            )
                        }
                    }
                } catch (e: Exception) {
                    if (activity is GlobalSearchActivity) {
                        (activity as GlobalSearchActivity).updateUIVisibility(
                            (activity as GlobalSearchActivity).TYPE_NO_DATA_FOUND
                        )
                    }
                }
            }

            override fun onNetworkError() {
                // On network error or failure, the same instance is cleared and published again,
                // so observers see an empty list.
                resultsDataList.clear()
                _resultsList.value = resultsDataList
                _showProgress.value = false
                if (activity is GlobalSearchActivity) {
                    (activity as GlobalSearchActivity).updateUIVisibility(
                        (activity as GlobalSearchActivity).TYPE_NO_DATA_FOUND
                    )
                }
            }

            override fun onFailure(message: String?) {
                resultsDataList.clear()
                _resultsList.value = resultsDataList
                _showProgress.value = false
                if (activity is GlobalSearchActivity) {
                    (activity as GlobalSearchActivity).updateUIVisibility(
                        (activity as GlobalSearchActivity).TYPE_NO_DATA_FOUND
                    )
                }
            }
        })
    }

    /**
     * Applies the distance rule to each item, and only once an activity has been stored. Items
     * with a null distance but missing coordinates are left without a distance.
     */
    private fun calculateDistance(resultsDataList: ArrayList<SmartListItems>) {
        if (activity != null) {
            for (item in resultsDataList) {
                if (item.distance == null) {
                    if (item.latitude != null && item.longitude != null) {
                        item.distance = LocationUtils.calculateDistance(
                            activity!!,
                            item.latitude,
                            item.longitude
                        )
                    }
                } else {
                    item.distance = LocationUtils.convertIntoDistanceText(
                        item.distance!!,
                        AppConfigManager.getInstance().getConfigValue(
                            activity!!,
                            ConfigConstants.MAX_DISTANCE_LIMIT
                        ),
                        activity!!
                    )
                }
            }
        }
    }

    /**
     * Asks for up to AppConstants.SEARCH_LIMIT suggestions in the current language. Unlike the
     * search calls, it doesn't cast the activity, so it runs before callSearchLayoutAPI as well.
     */
    fun callAutoSuggestionAPI(q: String) {
        searchUseCase.callSuggestionsSearchAPI(
            q,
            LocaleHelper.getLanguage(),
            AppConstants.SEARCH_LIMIT,
            object :
                ResponseCallback<List<SuggestionsSearch>> {
                override fun onSuccess(result: List<SuggestionsSearch>?) {
                    // An empty or null answer publishes an empty list and lets the activity
                    // restore its text-change state instead of the suggestions view.
                    if (result.isNullOrEmpty()) {
                        _suggestionSearchList.value = ArrayList()
                        if (activity is GlobalSearchActivity) {
                            (activity as GlobalSearchActivity).updateUIOnTextChange()
                        }
                    } else {
                        // Observers receive an empty list first, then the new suggestions, and the
                        // screen switches to the suggestions view.
                        _suggestionSearchList.value = ArrayList()
                        _suggestionSearchList.value = result
                        if (activity is GlobalSearchActivity) {
                            (activity as GlobalSearchActivity).updateUIVisibility(
                                (activity as GlobalSearchActivity).TYPE_SUGGESTIONS
                            )
                        }
                    }
                }

                // Network errors and failures are handled like an empty answer, so stale
                // suggestions are removed.
                override fun onNetworkError() {
                    _suggestionSearchList.value = ArrayList()
                    if (activity is GlobalSearchActivity) {
                        (activity as GlobalSearchActivity).updateUIOnTextChange()
                    }
                }

                override fun onFailure(message: String?) {
                    _suggestionSearchList.value = ArrayList()
                    if (activity is GlobalSearchActivity) {
                        (activity as GlobalSearchActivity).updateUIOnTextChange()
                    }
                }
            })
    }

    /**
     * Called when the favourites change. It marks isLike again on every current result and sets
     * the same list back, so that observers are notified even though the instance hasn't changed.
     */
    override fun checkFavouritesData() {
        if (_favourites.value != null && _resultsList.value != null) {
            val data = _resultsList.value!!
            for (item in data) {
                item.isLike = _favourites.value!!.any { it.id == item.id }
            }
            _resultsList.value = data
        }
    }

}
