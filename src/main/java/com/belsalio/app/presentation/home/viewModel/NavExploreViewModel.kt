/*
 * Loads the explore screen layout, splits its components into one LiveData section each, and then
 * starts up to two follow-up requests: a Tint feed and a smart list search. Control starts in
 * callExploreApi, which stores the activity and passes this object as the layout callback, so
 * onSuccess runs next. handleTintApiCall and handleSmartListApi then reset their counters and
 * decide whether to make a call. Each follow-up callback sets one 0/1 counter and calls
 * checkIfSmartAndTintApisAreCalled. That method hides progress and merges the stored results only
 * once every started call has reported. The favourites state inherited from the base class decides
 * each item's isLike flag.
 */
package com.belsalio.app.presentation.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsalio.app.application.GlobalStateApplication
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.data.repositories.ExploreRepository
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.home.SmartResultModel
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SearchUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.domain.useCase.TintUseCase
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.resources.localization.LocaleHelper
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Implements ResponseCallback<Data> so that callExploreApi can hand itself to
 * exploreRepository.getLayoutDetailsAPI as the layout callback.
 */
class NavExploreViewModel(
    val exploreRepository: ExploreRepository,
    val globalSearchUseCase: SearchUseCase,
    var tintRepository : TintUseCase,
    favouritesUseCase: FavouritesUseCase,
    val searchUseCase: SmartSearchUseCase,
    ) : FavouritesBaseViewModel(favouritesUseCase), ResponseCallback<Data> {

    // LiveData for different sections of the layout
    private val _multiCardList = MutableLiveData<ComponentData>()
    val multiCardList: LiveData<ComponentData> get() = _multiCardList
    private val _smartList = MutableLiveData<ComponentData>()
    val smartList: LiveData<ComponentData> get() = _smartList
    private val _editorialList = MutableLiveData<ComponentData>()
    val editorialList: LiveData<ComponentData> get() = _editorialList
    private val _mustSeeList = MutableLiveData<ComponentData>()
    val mustSeeList: LiveData<ComponentData> get() = _mustSeeList
    private val _tintList = MutableLiveData<ComponentData>()
    val tintList: LiveData<ComponentData> get() = _tintList
    private var _notificationData = MutableLiveData<ComponentData>()
    val notificationList: LiveData<ComponentData> get() = _notificationData
    /**
     * Set only by callExploreApi. Many later steps dereference it with !!, so a layout result
     * arriving before callExploreApi has run would throw.
     */
    private var activity: BaseActivity? = null

    //search
    private val _searchComponentData = MutableLiveData<ComponentData>()
    val mSearchComponentData: LiveData<ComponentData> get() = _searchComponentData
    // List to store smart and Tint search results temporarily
    private var smartResult: List<SmartListItems>? = null
    private var tintResult: List<CarouselItems>? = null

    // Counters for smart search API call results
    private var smartApiSuccessCount = 0
    private var smartApiFailureCount = 0
    private var smartApiNetworkFailure = 0


    // Counters for Tint API call results
    private var tintApiSuccessCount = 0
    private var tintApiFailureCount = 0
    private var tintApiNetworkFailure = 0
    /**
     * These flags give the number of results to wait for: 1 per started call and 0 otherwise.
     */
    private var isSmartApiCalled = false
    private var isTintApiCalled = false


    /**
     * Returns early when the first placeholder is missing or has no components, so no section is
     * published and progress stays shown.
     */
    override fun onSuccess(resultData: Data?) {
        if (resultData?.placeholders?.firstOrNull()?.components.isNullOrEmpty()) return
        val components = resultData?.placeholders?.first()?.components!!
        // The parsed server time is needed twice: for the schedule interval times below and for
        // choosing the current interval in callSmartApi.
        resultData.context?.serverTimeCalendar = AppUtil.getDateFromServerTime(resultData.context?.serverTime)
        // Only the first placeholder of the static route is searched. The timer still receives
        // null when no MarketingMessage component is present.
        if(resultData.context?.VADStaticRoute != null){
            val marketingMessageContents = resultData.context?.VADStaticRoute?.data?.placeholders?.get(0)?.components
                ?.firstOrNull { it.componentName == "MarketingMessage" }
                ?.contents
            GlobalStateApplication.executeMarketingMessageTimer(marketingMessageContents)
        }
        // Items are marked liked only when the favourites have already loaded; an item counts as
        // liked when any favourite has the same id.
        components.forEach {
            if(_favourites.value != null){
                it.contents?.carouselItemsList?.forEach { item ->
                    item.isLike = _favourites.value?.any{ it.id == item.id } == true
                }
            }
        }
        // Two MultiCardCarousel components are told apart by carousalType: Type1 feeds mustSeeList
        // and Type3 feeds multiCardList.
        val multiCarouselList = components.firstOrNull { it.componentName == "MultiCardCarousel" && it.renderingParams?.carousalType == "Type1"}?.contents
        _notificationData.value = (components.firstOrNull { it.componentName == "Notification" })?.contents
        multiCarouselList?.carouselItemsList?.forEach { item ->
            if (item.fields?.latitude?.value.isNullOrEmpty().not() && item.fields?.longitude?.value.isNullOrEmpty().not()) {
                // Distance is computed only when both coordinate strings are non-empty, and it
                // needs the stored activity.
                item.fields!!.distance = LocationUtils.calculateDistance(
                    activity!!,
                    item.fields!!.latitude!!.value!!.toDouble(),
                    item.fields!!.longitude!!.value!!.toDouble()
                )
            }
            // The display title is overwritten with the item's name for every must-see item.
            item.fields?.title = item.fields?.name
        }
        // AppUtil.shuffle is applied before publishing, so observers receive the list as that call
        // leaves it.
        multiCarouselList?.carouselItemsList?.let { AppUtil.shuffle(it)}
        _mustSeeList.value = multiCarouselList

        val editorialGrid = (components.firstOrNull { it.componentName == "EditorialGrid" })?.contents
        editorialGrid?.title = editorialGrid?.collageTypeTitle
        editorialGrid?.segmentName = editorialGrid?.segmentTitle
        // Any existing carousel items are replaced by entries built from editorialGridList, and
        // each one starts unliked whatever the favourites say.
        editorialGrid?.carouselItemsList = arrayListOf()
        editorialGrid?.editorialGridList?.forEach {
            editorialGrid.carouselItemsList!!.add(
                CarouselItems(
                    id = it.id, isLike = false,
                    fields = CarouselItems.CarouselItemsFields(
                        carouselImage = it.fields.image, title = it.fields.displayName
                    )
                )
            )
        }
        _editorialList.value = editorialGrid

        val multiCarouselList2 = components.firstOrNull { it.componentName == "MultiCardCarousel" && it.renderingParams?.carousalType == "Type3"}?.contents
        _multiCardList.value = multiCarouselList2

        val scheduleDiningList = (components.firstOrNull { it.componentName == "ScheduleDinningList" })?.contents
        // Each interval is expected as "start-end" with hours and minutes split by a dot. Text
        // that does not split into exactly two parts is skipped. A part without exactly one dot
        // leaves that time unchanged.
        if (resultData.context?.serverTimeCalendar != null && scheduleDiningList != null) {
            scheduleDiningList.timeIntervals?.forEach {
                try {
                    val timeQualifier = it.fields?.timeInterval?.value
                    if (!timeQualifier.isNullOrEmpty() && timeQualifier.split("-").size == 2) {
                        val startAndEndTime = timeQualifier.split("-")
                        if (startAndEndTime[0].split(".").size == 2) it.fields!!.startTime =
                            getTime(resultData.context!!.serverTimeCalendar!!, startAndEndTime[0])
                        if (startAndEndTime[1].split(".").size == 2) it.fields!!.endTime =
                            getTime(resultData.context!!.serverTimeCalendar!!, startAndEndTime[1])
                        val startTime = it.fields!!.startTime
                        val endTime = it.fields!!.endTime
                        // When the end is not after the start, the window crosses midnight, so the
                        // end moves to the next day. For example, "22.00-02.30" gives 22:00 on the
                        // server day and 02:30 on the following day. Equal times produce a 24-hour
                        // window.
                        if (startTime != null && endTime != null && startTime.time.time >= endTime.time.time) endTime.add(
                            Calendar.DAY_OF_YEAR, 1
                        )
                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }
        }
        scheduleDiningList?.segmentName = scheduleDiningList?.sectionText

        _smartList.value =scheduleDiningList



        val uGCFeeds = (components.firstOrNull { it.componentName == "Tint" })?.contents
        uGCFeeds?.segmentName = uGCFeeds?.sectionText
        _tintList.value = uGCFeeds
        // Both handlers read the _tintList and _smartList values assigned just above, so they must
        // run after those assignments.
        handleTintApiCall()
        handleSmartListApi(resultData)

        // When neither follow-up call was started, no callback will hide progress, so it is hidden
        // here instead.
        if (!isSmartApiCalled && !isTintApiCalled)
            _showProgress.value = false
    }
    /**
     * Counters are reset before any call starts so that results from an earlier load do not count
     * toward this one.
     */
    private fun handleTintApiCall() {
        isTintApiCalled = false
        // Reset counters for Tint API call results
        tintApiSuccessCount = 0
        tintApiFailureCount = 0
        tintApiNetworkFailure = 0
        var ugcTags = _tintList.value?.ugcTags?.value ?: ""
        if (_tintList.value?.tintFeedName?.value.isNullOrEmpty().not()) {
            isTintApiCalled = true
            // The limit falls back in order: the component's itemCount, then the
            // CAROUSEL_DEFAULT_LIMIT config value, then DEFAULT_LIMIT. A non-numeric value also
            // falls back to DEFAULT_LIMIT.
            val count = try {
                (_tintList.value?.itemCount?.value ?:
                AppConfigManager.getInstance().getConfigValue(activity!!, ConfigConstants.CAROUSEL_DEFAULT_LIMIT) ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()
            }catch (e:Exception){AppConstants.DEFAULT_LIMIT}
            // For users in the China region, the configured TINT_PREFIX_KEY value is prepended to
            // the UGC tags.
            if (LocationUtils.isUserRegionInChina(activity as BaseActivity)) {
                ugcTags = AppConfigManager.getInstance().getConfigValue(activity!!, ConfigConstants.TINT_PREFIX_KEY) + ugcTags
            }
            callTintApi(
                _tintList.value?.tintFeedName?.value!!, count.toString(), ugcTags
            )
        } else {
            isTintApiCalled = false
        }
    }

    /**
     * The call is gated on taxonomyValue, but callSmartApi builds its request from taxonomyKey.
     */
    private fun handleSmartListApi(data: Data?) {
        isSmartApiCalled = false
        // Reset counters for smart API call results
        smartApiSuccessCount = 0
        smartApiFailureCount = 0
        smartApiNetworkFailure = 0
        // Save whether a SmartList API call is needed based on the taxonomy value.
        if (_smartList.value?.contentType?.fields?.taxonomyValue?.value != null) {
            isSmartApiCalled = true
            callSmartApi(data)
        } else {
            isSmartApiCalled = false
        }
    }

    /**
     * Copies the server date in the server's time zone and sets the hour and minute from "H.mm"
     * with seconds cleared. For example, "9.30" gives 09:30:00.000 on the server day.
     * GregorianCalendar is lenient by default, so "25.00" rolls into the next day. Non-numeric
     * parts return null.
     */
    private fun getTime(serverTime: Calendar, time: String): Calendar? {
        return try {
            val calendar = GregorianCalendar(serverTime.timeZone, Locale.ENGLISH)
            calendar.time = serverTime.time
            calendar[Calendar.HOUR_OF_DAY] = time.split(".")[0].toInt()
            calendar[Calendar.MINUTE] = time.split(".")[1].toInt()
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            calendar
        } catch (e: Exception) {
            null
        }
    }

    private fun callSmartApi(data: Data?) {
        val filters = arrayListOf<Filters>()
        val serverTime = data?.context?.serverTimeCalendar
        // Time interval that contains the server time, if any
        val current = if (serverTime != null) _smartList.value?.timeIntervals?.firstOrNull {
            it.fields?.startTime != null && it.fields!!.endTime != null
                    && serverTime.time.time >= it.fields!!.startTime!!.time.time
                    && serverTime.time.time <= it.fields!!.endTime!!.time.time
        } else null
        // With no current interval, the list's own title and filterType are used. Otherwise the
        // title and filters come from the matching interval.
        if (current == null) {
            // The configured NEAR_YOU_TITLE suffix is added only when GPS is enabled and a
            // location with a non-zero latitude is known.
            _smartList.value?.title?.value = _smartList.value?.title?.value + if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)
                && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude != 0.0)
                " " + AppConfigManager.getInstance().getConfigValue(activity as BaseActivity, ConfigConstants.NEAR_YOU_TITLE)
            else ""
            filters.addAll(createFilters(_smartList.value?.filterType))
        }
        else {
            _smartList.value?.title?.value = current.fields?.title?.value + if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity)
                && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude != 0.0)
                " " + AppConfigManager.getInstance().getConfigValue(activity as BaseActivity, ConfigConstants.NEAR_YOU_TITLE)
            else ""
            filters.addAll(createFilters(current.fields?.filters))
        }
        // The chosen filters are stored on the list data as well as sent in the request.
        _smartList.value?.apiFilters = filters
        // Same fallback chain as the Tint limit, but it starts from the list's limit value.
        val size = try {
            (_smartList.value?.limit?.value ?: AppConfigManager.getInstance().getConfigValue(activity!!, ConfigConstants.CAROUSEL_DEFAULT_LIMIT) ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()
        }catch (e:Exception){AppConstants.DEFAULT_LIMIT}
        // Sends the coordinates as strings under the same GPS and latitude condition as the title.
        // It also adds NEAR_BY_SEARCH_RANGE when that config value is non-empty. Without a
        // location, both coordinates are null.
        val searchRequest = if (LocationUtils.isLocationGPSEnabled(activity as BaseActivity) && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude!=0.0) {
            val smartSearchRequest = SmartSearchRequest(_smartList.value?.contentType?.fields?.taxonomyKey?.value.orEmpty(),
                LocaleHelper.language, size, 0, arrayListOf(), filters,
                LocationUtils.currentLocation?.latitude.toString(), LocationUtils.currentLocation?.longitude.toString())
            activity?.let {
                val value = AppConfigManager.getInstance().getConfigValue(it, ConfigConstants.NEAR_BY_SEARCH_RANGE)
                if (value.isNullOrEmpty().not()) smartSearchRequest.searchRange = value
            }
            smartSearchRequest
        } else
            SmartSearchRequest(_smartList.value?.contentType?.fields?.taxonomyKey?.value.orEmpty(),
                LocaleHelper.language, size, 0, arrayListOf(), filters, null, null)
        searchUseCase.callSmartListApi(
            searchRequest, object : ResponseCallback<SmartResultModel> {
                // Each outcome sets exactly one counter and then rechecks completion, so a network
                // error or failure still lets progress hide.
                override fun onNetworkError() {
                    smartApiNetworkFailure = 1
                    checkIfSmartAndTintApisAreCalled()
                }

                override fun onFailure(message: String?) {
                    smartApiFailureCount = 1
                    checkIfSmartAndTintApisAreCalled()
                }

                override fun onSuccess(results: SmartResultModel?) {
                    // The same object is reassigned so that observers are notified of the new
                    // totalResults.
                    _smartList.value = _smartList.value?.also { it.totalResults = results?.totalResults }
                    results?.results?.forEach {
                        // A missing distance is computed from the coordinates when both are
                        // present. A server-supplied distance is instead converted to display text
                        // against MAX_DISTANCE_LIMIT.
                        if(it.distance == null){
                            if(it.latitude != null && it.longitude != null){
                                it.distance = LocationUtils.calculateDistance(
                                    activity!!,it.latitude, it.longitude)
                            }
                        } else{
                            it.distance = LocationUtils.convertIntoDistanceText(it.distance!!,
                                AppConfigManager.getInstance().getConfigValue(activity!!, ConfigConstants.MAX_DISTANCE_LIMIT),
                                activity!!)
                        }
                    }
                    if(_favourites.value != null){
                        results?.results?.forEach { item ->
                            item.isLike = _favourites.value?.any{ it.id == item.id } == true
                        }
                    }
                    // These results are not published here; checkIfSmartAndTintApisAreCalled
                    // appends them once every started call has reported.
                    smartResult = results?.results
                    smartApiSuccessCount = 1
                    checkIfSmartAndTintApisAreCalled()
                }
            }
        )
    }

    /**
     * Keeps only entries that have both a taxonomyKey and a searchKey value; a null list yields an
     * empty one.
     */
    private fun createFilters(filterList: List<ContentType>?) = filterList?.mapNotNull {
        if (it.fields.taxonomyKey?.value != null && it.fields.searchKey?.value != null)
            Filters(
                it.fields.taxonomyKey!!.value!!, it.fields.searchKey!!.value!!
            )
        else null
    } ?: emptyList()

    // Calculate the total count of smart API calls made
    private fun getSmartApiTotalCalled() = if (isSmartApiCalled) 1 else 0

    // Calculate the total count of Tint API calls made
    private fun getTintApiTotalCalled() = if (isTintApiCalled) 1 else 0

    // Calculate the total count of smart API results (success + failure + network failure)
    private fun getSmartApiResultCount() =
        smartApiNetworkFailure + smartApiFailureCount + smartApiSuccessCount

    // Calculate the total count of Tint API results (success + failure + network failure)
    private fun getTintApiResultCount() = tintApiNetworkFailure + tintApiFailureCount + tintApiSuccessCount

    /**
     * Check if both smart & Tint API calls have been called, and if so, update UI accordingly.
     */
    private fun checkIfSmartAndTintApisAreCalled() {
        // Compares the outcomes received with the calls started. With both calls started the
        // target is 2. A smart success alone gives 1 and returns without action. A following Tint
        // failure makes it 2, which hides progress and merges only the smart results.
        if (getSmartApiResultCount() + getTintApiResultCount() == getTintApiTotalCalled() + getSmartApiTotalCalled()) {
            // Hide progress indicator
            _showProgress.value = false
            // Update data set with smart API results if successful
            if (smartApiSuccessCount == 1 && smartResult != null) {
                _smartList.value = _smartList.value?.also {
                    // Creates the list if it is absent, then appends, so existing items are kept
                    // and the new results follow them.
                    it.smartListItems ?: run { it.smartListItems = arrayListOf() }
                    it.smartListItems?.addAll(smartResult!!)
                }
            }
            // Update data set with Tint API results if successful
            if (tintApiSuccessCount == 1 && tintResult != null) {
                _tintList.value = _tintList.value?.also {
                    // Same merge for the Tint feed: the feed items are appended after any carousel
                    // items already on the component.
                    it.carouselItemsList ?: run { it.carouselItemsList = arrayListOf() }
                    it.carouselItemsList?.addAll(tintResult!!)
                }
            }
        }
    }

    private fun callTintApi(feedName: String, limit: String, ugcTags : String) {
        tintRepository.callTintApi(feedName, limit, ugcTags, object : ResponseCallback<List<CarouselItems>> {
                override fun onSuccess(result: List<CarouselItems>?) {
                    // Removes at most one leading and one trailing quote from the author, then
                    // parses the remainder with Gson into the user field. An author left empty
                    // after stripping is not parsed.
                    result?.forEach {
                        if (!it.author.isNullOrEmpty()) {
                            // Author arrives as a quoted JSON string
                            it.author = it.author!!.removePrefix("\"")
                            it.author = it.author!!.removeSuffix("\"")
                            if (!it.author.isNullOrEmpty()) {
                                val g = Gson()
                                it.user = g.fromJson<CarouselItems.Author>(it.author, object :
                                    TypeToken<CarouselItems.Author>() {}.type)
                            }
                        }
                    }
                    // A null result still counts as a success for the completion check and leaves
                    // no feed items to add.
                    tintResult = result
                    tintApiSuccessCount = 1
                    checkIfSmartAndTintApisAreCalled()
                }

                override fun onNetworkError() {
                    tintApiNetworkFailure = 1
                    checkIfSmartAndTintApisAreCalled()
                }

                override fun onFailure(message: String?) {
                    tintApiFailureCount = 1
                    checkIfSmartAndTintApisAreCalled()
                }
            }
        )
    }

    /**
     * Recomputes isLike on the multi-card, smart and must-see lists and reassigns each one so that
     * observers refresh. The editorial and Tint sections are not touched.
     */
    override fun checkFavouritesData() {
        if(_favourites.value != null){
            if(_multiCardList.value != null){
                val value = _multiCardList.value!!
                _multiCardList.value = value.apply {
                    carouselItemsList?.forEach { item ->
                        item.isLike = _favourites.value?.any{ it.id == item.id } == true
                    }
                }
            }
            if(_smartList.value != null){
                val value = _smartList.value!!
                _smartList.value =value.apply {
                    smartListItems?.forEach { item ->
                        item.isLike = _favourites.value?.any{ it.id == item.id } == true
                    }
                }
            }
            if(_mustSeeList.value != null){
                val value = _mustSeeList.value!!
                _mustSeeList.value = value.apply {
                    carouselItemsList?.forEach { item ->
                        item.isLike = _favourites.value?.any{ it.id == item.id } == true
                    }
                }
            }
        }
    }

    /**
     * Publishes the contents of the first component named Search. Failures, network errors and a
     * missing component leave the search data unchanged.
     */
    fun callSearchLayoutAPI() {
        globalSearchUseCase.callLayoutServiceAPI(object : ResponseCallback<List<Components>> {
            override fun onSuccess(result: List<Components>?) {
                try {
                    if (result != null) {
                        val searchComponentData = result.firstOrNull { components ->
                            components?.componentName == "Search"
                        }?.contents
                        searchComponentData?.let {
                            _searchComponentData.value = it
                        }
                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }

            override fun onFailure(message: String?) {}
            override fun onNetworkError() {}
        })
    }
    /**
     * Stores the activity before the layout request so that later callbacks can use it. The search
     * layout is requested only when no search placeholder preference is stored.
     */
    fun callExploreApi(activity: BaseActivity) {
        this.activity = activity
        _showProgress.value = true
        exploreRepository.getLayoutDetailsAPI(this)
        try {
            val searchComponentData = PreferencesUtil.getStringPreference(AppConstants.SEARCH_PLACE_HOLDER, AppConstants.EMPTY_STRING)
            if(searchComponentData.isNullOrEmpty()) {
                callSearchLayoutAPI()
            }
        }catch (e:Exception){
            VADLog.error(e)
        }
    }
}
