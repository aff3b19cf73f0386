/*
 * Drives the near-me screen. callLayoutServiceAPI requests the layout for a configured item and
 * reads the search limit from configuration. onSuccess publishes the header, map radius, editorial
 * and article components to LiveData. It also builds one facet key per editorial grid item and,
 * when GPS is on, starts one filtered search per facet. Each search response adds its parsed items
 * to resultsDataList and counts towards apiCounter, and notifyObserver publishes the list once
 * every facet has answered. The activity saved by callLayoutServiceAPI is force-unwrapped later,
 * so that method must run before the callbacks or the searches.
 */
package com.belsalio.app.presentation.nearMe.viewModel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.InternetNetworkUtil
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest
import com.belsalio.app.domain.model.dataModel.smartsearch.SortingOrder
import com.belsalio.app.domain.useCase.NearMeUseCase
import com.belsalio.app.resources.localization.LocaleHelper

/**
 * The type Nav near me view model.
 */
class NavNearMeViewModel(private val nearMeUseCase: NearMeUseCase) : BaseViewModel(),
    ResponseCallback<Data> {
    /**
     * Result count sent with each search. It starts at AppConstants.NEAR_ME_LIMIT in init and
     * keeps that value when the configured value is not a number.
     */
    var nearMeLimit: Int
    private var activity: BaseActivity? = null
    /**
     * Number of facet searches finished in the current batch, counting successes, network errors
     * and failures alike. onSuccess resets it to 0 before a batch starts.
     */
    private var apiCounter: Int = 0

    //1- getPageHeader
    private val _pageHeaderData: MutableLiveData<PageFieldsData?> = MutableLiveData()
    val pageHeaderData: LiveData<PageFieldsData?> = _pageHeaderData
    private val _editorialGridData: MutableLiveData<ComponentData?> = MutableLiveData()
    val editorialGridData: LiveData<ComponentData?> = _editorialGridData
    private val _editorialGridText: MutableLiveData<ComponentData?> = MutableLiveData()
    val editorialGridText: LiveData<ComponentData?> = _editorialGridText
    /**
     * Search radius as text, taken from the map component. It is set to "10" when the CMS supplies
     * none.
     */
    var radiusLocation: String
    /**
     * Collects items from all facet responses of one batch. onSuccess replaces it with a new list
     * before each batch, so a list already published is not appended to.
     */
    var resultsDataList: java.util.ArrayList<SmartListItems> = java.util.ArrayList()

    //results collected from the search for results api calls
    private val _resultsList: MutableLiveData<MutableList<SmartListItems>?> = MutableLiveData()
    val resultsList: LiveData<MutableList<SmartListItems>?> = _resultsList

    //2- set locationRadius limit by CMS
    private val _locationRadiusLimit: MutableLiveData<String?> = MutableLiveData()
    val locationRadiusLimit: LiveData<String?> = _locationRadiusLimit

    //4- slider data
    private val _articleData: MutableLiveData<ComponentData?> = MutableLiveData()
    val articleData: LiveData<ComponentData?> = _articleData
    /**
     * Holds taxonomy keys, one per editorial grid item that has a content type and a key. Its size
     * is the number of responses notifyObserver waits for.
     */
    private var facetList: java.util.ArrayList<String> = java.util.ArrayList()

    /**
     * Call layout service api to get page header, search and result details.
     *
     * @param activity base activity
     */
    fun callLayoutServiceAPI(activity: BaseActivity?) {
        this.activity = activity
        // Progress is shown only when connected, but the layout request is sent either way.
        if (InternetNetworkUtil(activity!!).isConnected) _showProgress.value = true

        nearMeUseCase.getLayoutDetails(
            AppConfigManager.getInstance().getConfigValue(
                activity, ConfigConstants.NEAR_ME_ITEM_ID
            ), this
        )

        //fetch near me search limit from configuration
        try {
            // The default is passed as a string so toInt parses either source. A non-numeric
            // config value throws here, is logged, and leaves the earlier limit in place.
            nearMeLimit = AppConfigManager.getInstance().getConfigValue(
                activity, ConfigConstants.NEAR_ME_SEARCH_LIMIT, AppConstants.NEAR_ME_LIMIT.toString()
            )
                .toInt()
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

    /**
     * This method will receive the layout details data and publish it
     * to the page header, map, editorial, article and result live data.
     *
     * @param result layout data
     */
    override fun onSuccess(result: Data?) {
        // Progress is hidden before the null check, so it also clears when the result is null.
        _showProgress.value = false
        if (result != null) {
            _pageHeaderData.value = result.pageFields
        } else return

        //Get map component
        val mapComponent: Components? =
            result.placeholders[0].components.firstOrNull { components: Components ->
                components.componentName
                    .equals("MultiLocationMap", ignoreCase = true)
            }
        // This is null when no component is named MultiLocationMap in any letter case, and then
        // the radius falls back below.
        val mapFields: ComponentData? = mapComponent?.contents

        val locationLimit = mapFields?.locationRadiusLimit?.value

        //fetch limit from cms and set it in search
        radiusLocation = locationLimit?.toString() ?: ""

        // A missing component or value gives an empty string and so "10". A CMS value of 25 gives
        // "25".
        if (TextUtils.isEmpty(radiusLocation)) {
            radiusLocation = "10"
        }

        // callSearchForResultsApi reads this LiveData as the request's searchRange.
        _locationRadiusLimit.value = radiusLocation

        // This is set with a case-insensitive match and then overwritten by nearMeData further
        // down, which matches "EditorialGrid" exactly.
        _editorialGridData.value =
            result.placeholders[0].components.firstOrNull { components: Components ->
                components.componentName.equals("EditorialGrid", ignoreCase = true)
            }?.contents

        //slider data
        _articleData.value =
            result.placeholders[0].components.firstOrNull { components: Components ->
                components.componentName.equals("Article", ignoreCase = true)
            }?.contents

        // Clearing prevents facets from an earlier layout response from adding searches or
        // inflating the expected response count.
        facetList.clear()
        val nearMeData: ComponentData? = result.placeholders[0].components.firstOrNull {
            it.componentName == "EditorialGrid"
        }?.contents?.apply {
            title = collageTypeTitle
            segmentName = segmentTitle
            carouselItemsList = arrayListOf()
            editorialGridList?.forEach {
                try {
                    // Items without a content type add neither a carousel item nor a facet.
                    if(it.fields.contentType != null) {
                        carouselItemsList!!.add(
                            CarouselItems(
                                id = it.id,
                                isLike = false,
                                fields = CarouselItems.CarouselItemsFields(
                                    title = it.fields.displayName,
                                    carouselImage = it.fields.image
                                )
                            )
                        )

                        // A missing taxonomy key throws after the carousel item was already added,
                        // and the catch logs it. In that case the carousel and facet lists differ
                        // in length.
                        facetList.add(it.fields.contentType!!.fields.taxonomyKey?.value
                            ?: throw NullPointerException())
                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }
        }
        _editorialGridData.value = nearMeData

        _editorialGridText.value = result.placeholders[0].components.firstOrNull {
            it.componentName.equals(
                "EditorialText",
                ignoreCase = true
            )
        }?.contents

        // With GPS off, no searches start and resultsList is not updated.
        if (LocationUtils.isLocationGPSEnabled(activity!!)) {
            // ArrayList of Facet list/filters.
            this.apiCounter = 0
            resultsDataList = java.util.ArrayList()
            this.facetList.forEach {
                callSearchForResultsApi(it)
            }
        }
    }

    /**
     * This request will populate the particular filter with selected parameters.
     *
     * @param contentType content type
     */
    fun callSearchForResultsApi(contentType: String) {
        // Coordinates stay null unless GPS is on, a current location exists, and its latitude is
        // not exactly 0.0.
        var latitude: String? = null
        var longitude: String? = null
        if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && (LocationUtils.currentLocation!!.latitude != 0.0)) {
            latitude = LocationUtils.currentLocation!!.latitude.toString()
            longitude = LocationUtils.currentLocation!!.longitude.toString()
        }

        val smartSearchRequest = SmartSearchRequest(
            contentType,
            LocaleHelper.language,
            nearMeLimit,
            0, ArrayList(), ArrayList(), latitude, longitude
        )

        val isLocationEmpty = latitude.isNullOrEmpty()
        //sorting order support
        if (isLocationEmpty) {
            smartSearchRequest.sortingOrder = SortingOrder(AppConstants.ASC_ORDER, AppConstants.NAME_SORTING_ORDER)
        }

        // This is the radius published by onSuccess. It is null if no layout response has arrived
        // yet.
        smartSearchRequest.searchRange = locationRadiusLimit.value

        if (InternetNetworkUtil(activity!!).isConnected) _showProgress.value = true

        nearMeUseCase.callFilterSearchAPI(smartSearchRequest, object : ResponseCallback<JsonObject> {
            override fun onSuccess(result: JsonObject?) {
                // The counter is incremented before parsing, so a response that fails to parse
                // still counts towards completing the batch.
                apiCounter++
                result?.let {
                    if (it.get("data") != null) {
                        val dataObject = it.getAsJsonObject("data")
                        try {
                            if (dataObject.get("results") != null) {
                                val jsonArray: JsonArray? =
                                    dataObject.getAsJsonArray("results")
                                jsonArray?.forEach { element: JsonElement ->
                                    val jsonObject = element.asJsonObject
                                    try {
                                        // Only entries with a contentType are deserialized into
                                        // SmartListItems with Gson. A failing entry is logged and
                                        // the remaining entries are still read.
                                        if (jsonObject.get("contentType") != null && jsonObject.getAsJsonPrimitive(
                                                "contentType"
                                            ).asString != null
                                        ) {
                                            val type = object : TypeToken<SmartListItems>() {}.type
                                            val dataResultsResponseModel = Gson().fromJson<SmartListItems>(
                                                jsonObject,
                                                type
                                            )
                                            resultsDataList.add(dataResultsResponseModel)
                                        }
                                    } catch (e: java.lang.Exception) {
                                        VADLog.error(e)
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            VADLog.error(e)
                        }
                    }
                }
                notifyObserver()
            }

            // Network errors and failures count as finished responses so the batch can still be
            // published.
            override fun onNetworkError() {
                apiCounter++
                notifyObserver()
            }

            override fun onFailure(message: String?) {
                apiCounter++
                notifyObserver()
            }
        })
    }

    private fun notifyObserver() {
        // Publishes only when every facet has answered. For example, with 3 facets the first two
        // responses do nothing and the third publishes the combined list. An empty facet list
        // starts no searches, so nothing is published.
        if (apiCounter == facetList.size) {
            _showProgress.value = false
            _resultsList.value = resultsDataList
        }
    }

    /**
     * Assigns the two properties declared without initializers.
     */
    init {
        //defaults, replaced by configuration and CMS values
        radiusLocation = AppConstants.NEAR_ME_RADIUS
        nearMeLimit = AppConstants.NEAR_ME_LIMIT
    }
}
