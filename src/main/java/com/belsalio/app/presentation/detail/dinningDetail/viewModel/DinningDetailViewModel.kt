/*
 * Loads one dining detail page and turns the response into LiveData streams for the screen.
 * getDinningData starts the repository request and passes this ViewModel as the callback.
 * onSuccess flattens the components of all placeholders and picks out the article, FlexiVisual,
 * smart list, similar search, operating hours and generic map parts. It then starts the follow-up
 * calls for smart search, Google place operating hours, similar search branches and TripAdvisor.
 * mGenericMapAvailabel and mSimilarSerachApiCalled are shared between onSuccess and the similar
 * search callbacks. Together they decide whether callDefaultBranch places a single marker at the
 * page's own coordinates.
 */
package com.belsalio.app.presentation.detail.dinningDetail.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.data.repositories.DinningDetailsRepository
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.common.ResultData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.home.SmartResultModel
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.model.dataModel.smartsearch.KeyValues
import com.belsalio.app.domain.model.dataModel.smartsearch.SimilarSearchRequest
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.OperatingHoursUseCase
import com.belsalio.app.domain.useCase.SimilarSearchUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.domain.useCase.TripAdviserUseCase
import com.belsalio.app.presentation.common.viewModel.TripAdvisorViewModel
import com.belsalio.app.resources.localization.LocaleHelper

import java.util.Calendar

/**
 * Implements ResponseCallback<Data> so that getDinningData can pass this instance straight to the
 * repository, and the page response arrives in onSuccess.
 */
class DinningDetailViewModel(
    private val dinningDetailsRepository: DinningDetailsRepository,
    private val operatingHoursUseCase: OperatingHoursUseCase,
    favouritesUseCase: FavouritesUseCase,
    private val searchUseCase: SmartSearchUseCase,
    private val similarSearchUseCase: SimilarSearchUseCase,
    val activity: BaseActivity,
    tripAdvisorUseCase: TripAdviserUseCase
) : TripAdvisorViewModel(tripAdvisorUseCase,favouritesUseCase), ResponseCallback<Data> {

    private val _data = MutableLiveData<PageFieldsData>()
    val dataToDisplay: LiveData<PageFieldsData> = _data

    /**
     * Holds the page fields from the latest response so that a FlexiVisual without its own data
     * can be built from them.
     */
    private var pageField : PageFieldsData? = null

    private val _highLightdata = MutableLiveData<List<Highlights>>()
    val highLightList: LiveData<List<Highlights>> = _highLightdata

    private val _services = MutableLiveData<List<ContentType>>()
    val servicesList: LiveData<List<ContentType>> = _services

    /**
     * onSuccess resets this to an empty list, then replaces it with the tag list built by
     * AppUtil.detailTagtList whenever pageFields is present.
     */
    var _eventTypeList = MutableLiveData<List<ContentType>>()

    /**
     * Markers from the generic map component or, as a fallback, the single default-branch marker;
     * similar search results go to the next field instead.
     */
    var _mapListData = MutableLiveData<List<SimilarSearchMapData>>()
    var _mapSimilarSearchListData = MutableLiveData<List<SimilarSearchMapData>>()

    private val _smartList = MutableLiveData<ComponentData>()
    val smartList: LiveData<ComponentData> = _smartList

    private val _flexiVisual = MutableLiveData<ComponentData>()
    val flexiVisual: LiveData<ComponentData> = _flexiVisual


    /**
     * Flattened components of every placeholder in the latest response; onSuccess rebuilds it on
     * each call before searching it by componentName.
     */
    private var duplicate: List<Components> = mutableListOf()

    /**
     * Set by getDinningData before the request; onSuccess, the search callbacks and
     * checkFavouritesData compare it against the favourites ids to decide isLike.
     */
    var itemId = ""

    /**
     * Filled from the OperatingHours component's googlePlaceId, or from the page fields when the
     * component has none; an empty value skips the operating hours call.
     */
    private var google_place_id = ""

    /**
     * Becomes true once a similar search result carries both coordinates; callDefaultBranch then
     * leaves the map to those results.
     */
    private var mSimilarSerachApiCalled : Boolean? =false

    /**
     * Becomes true when the GenericMap component lists at least one location; this also blocks the
     * default-branch marker.
     */
    private var mGenericMapAvailabel : Boolean? =false

    var operatingHoursData = MutableLiveData<List<String>?>()

    /**
     * The same list object is cleared and refilled on each operating hours response, then posted
     * through operatingHoursData.
     */
    var operatingHoursList = arrayListOf<String>()

    /**
     * Page size for the similar search request, resolved in onSuccess from the component, then the
     * carousel config value, then AppConstants.DEFAULT_LIMIT.
     */
    private var pageSize :Int = AppConstants.DEFAULT_LIMIT

    private val _articleData = MutableLiveData<ComponentData>()

    val articleData: LiveData<ComponentData> = _articleData

    /**
     * With a null result nothing is published, and only the progress indicator is hidden at the
     * end.
     */
    override fun onSuccess(result: Data?) {
        if(result !=null) {
            pageField = result.pageFields
            // The components of every placeholder are collected into duplicate and searched below.
            duplicate = mutableListOf()
            result.placeholders.forEach{
                duplicate = duplicate + it.components
            }
            duplicate.forEach {
                // Runs over every component, so when several Article or EditorialText components
                // have contents, the last one in placeholder order is what _articleData keeps.
                if((it?.componentName=="Article" || it?.componentName=="EditorialText" ) && it?.contents != null) {
                    _articleData.value= it?.contents
                }
            }

            // find returns the first component with a matching name, so only the first SmartList,
            // SimilarSearch, OperatingHours or GenericMap component is used.
            val smartListComponent=duplicate.find{it.componentName =="SmartList"}
            val smartListComponentData = smartListComponent?.contents
            val similarSearchComponent=duplicate.find{it.componentName =="SimilarSearch"}
            val similarSearchComponentData = similarSearchComponent?.contents
            val operatingHoursComponent=duplicate.find{it.componentName =="OperatingHours"}
            val operatingHoursComponentName = operatingHoursComponent?.componentName
            val GenericMapComponent=duplicate.find{it.componentName =="GenericMap"}
            val GenericMapComponentData = GenericMapComponent?.contents
            val operatingHoursComponentData=duplicate.find{it.componentName =="OperatingHours"}
            val operatingHoursData = operatingHoursComponentData?.contents
            for (component in duplicate) {
                if(component?.componentName == "FlexiVisual"){
                    // A FlexiVisual with a non-empty dataSource and contents is published as is;
                    // otherwise a ComponentData is assembled from the flexiVisual fields of the
                    // page fields.
                    val isTravelData = component.dataSource.isNullOrEmpty()
                    if (!isTravelData && component.contents !=null) {
                        _flexiVisual.value = component.contents
                    }else{
                        try {
                            val mFlexiVisual = ComponentData()
                            mFlexiVisual.flexiVisualComponentHeading = pageField?.flexiVisualComponentHeading
                            mFlexiVisual.flexiVisualCta = pageField?.flexiVisualCta
                            mFlexiVisual.flexiVisualCtaText = pageField?.flexiVisualCtaText
                            mFlexiVisual.flexiVisualIconType = pageField?.flexiVisualIconType
                            mFlexiVisual.flexiVisualImage = pageField?.flexiVisualImage
                            mFlexiVisual.flexiVisualLatitude = pageField?.flexiVisualLatitude
                            mFlexiVisual.flexiVisualLongitude = pageField?.flexiVisualLongitude
                            mFlexiVisual.flexiVisualSubText = pageField?.flexiVisualSubText
                            mFlexiVisual.flexiVisualTitle = pageField?.flexiVisualTitle
                            mFlexiVisual.flexiVisualIconType = pageField?.flexiVisualIconType
                            mFlexiVisual.flexiVisualVideoYoutube =  pageField?.flexiVisualVideoYoutube
                            mFlexiVisual.flexiVisualVideoYuku =  pageField?.flexiVisualVideoYuku
                           _flexiVisual.value = mFlexiVisual
                        }catch (e:Exception){
                            VADLog.error(e)
                        }
                    }
                }
            }

            // Only a SimilarSearch component whose rendering variation is "Branches" triggers the
            // similar search call; without one, the default branch marker is tried directly.
            val multipleBranchesData =duplicate.find{it.componentName =="SimilarSearch"&&it.renderingParams?.variation=="Branches"}?.contents
            // _smartList is set before callSmartApi because that method and callSmartApiForList
            // read their settings from _smartList.value.
            if(smartListComponentData !=null){
                _smartList.value= smartListComponentData
               callSmartApi()
            }
            // Falls back step by step. With no component pageSize and a config value of "8",
            // pageSize becomes 8. A value such as "abc" throws NumberFormatException, and the
            // catch sets DEFAULT_LIMIT.
            try {
                pageSize = (similarSearchComponentData?.pageSize?.value
                    ?: AppConfigManager.getInstance().getConfigValue(activity,ConfigConstants.CAROUSEL_DEFAULT_LIMIT)
                    ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()
            }catch (e:Exception){
                pageSize=AppConstants.DEFAULT_LIMIT
            }
            // The component's own googlePlaceId takes priority. The page-level googlePlaceId is
            // used only when an OperatingHours component exists but lacks a non-empty id.
            if(operatingHoursComponentName!=null && operatingHoursComponentName.isNotEmpty() && operatingHoursComponentName.contains("OperatingHours",ignoreCase = true)
                && operatingHoursData != null && !operatingHoursData.googlePlaceId?.value.isNullOrEmpty()){
                google_place_id =operatingHoursData.googlePlaceId?.value.toString()
          }else if(operatingHoursComponentName!=null && operatingHoursComponentName.isNotEmpty() && operatingHoursComponentName.contains("OperatingHours",ignoreCase = true)){
             if(!result.pageFields?.googlePlaceId?.value.isNullOrEmpty()){
                google_place_id =result.pageFields?.googlePlaceId?.value.toString()
            }
          }
            // isLike is set on the page fields before they are posted to _data, so observers
            // receive the favourite state together with the data.
            result.pageFields?.let {pageFields->
                if(_favourites.value!=null){
                    pageFields.isLike =_favourites.value!!.find{it.id==itemId}!= null
                }
            }
            _data.value = result.pageFields
            if(google_place_id.isNotEmpty()){
                callOperatingHours(google_place_id)
            }
            // The flag must be set before callSimilarSearchApi or callDefaultBranch runs, because
            // callDefaultBranch checks it to avoid replacing generic map markers.
            if(GenericMapComponentData!=null && !GenericMapComponentData.multipleLocationDetails.isNullOrEmpty()){
                mGenericMapAvailabel = true
            }
            if(multipleBranchesData!=null ){
                callSimilarSearchApi()
            }else{
                callDefaultBranch()
            }

            // Builds one marker per location. A blank coordinate stays 0.0; for example, latitude
            // "25.2" with an empty longitude gives a marker at (25.2, 0.0). A coordinate that
            // fails to parse throws inside the try, so only that location is dropped.
            if(mGenericMapAvailabel!!){
                //show map view api data
                val mapList = arrayListOf<SimilarSearchMapData>()
                GenericMapComponentData?.multipleLocationDetails?.forEach{location->
                    try {
                        var latitude: Double? = 0.0
                        var longitude : Double? = 0.0
                        if(!location.fields?.latitude?.value.isNullOrEmpty()){ latitude = location.fields?.latitude?.value?.toDouble()}
                        if(!location.fields?.longitude?.value.isNullOrEmpty()){ longitude= location.fields?.longitude?.value?.toDouble()}
                        if(latitude !=null && longitude!=null){
                            val mapMarker = SimilarSearchMapData()
                            mapMarker.latitude = latitude
                            mapMarker.location = location.fields?.markerTitle?.value
                            mapMarker.longitude = longitude
                            mapList.add(mapMarker)
                        }
                    }catch (e:Exception){
                        VADLog.error(e)
                    }
                }
                _mapListData.value = mapList
            }
            // The TripAdvisor request receives the page's locationId value, which may be null when
            // the page fields lack it.
            callTripAdvisorApi( result.pageFields?.locationId?.value)
            _eventTypeList.value = arrayListOf()

            // Lists longer than six are cut to the first six. For example, nine highlights give
            // entries 0..5, copied into a new ArrayList rather than kept as a subList view.
            if(!result.pageFields?.highlights.isNullOrEmpty() && result.pageFields?.highlights?.size!! >6){
                _highLightdata.value=ArrayList(result.pageFields!!.highlights!!.subList(0,6))
            }else if(!result.pageFields?.highlights.isNullOrEmpty()){
                _highLightdata.value=result.pageFields?.highlights
            }
            // spaTreatment is published as is, so observers can receive null when the page has
            // none.
            _services.value=result.pageFields?.spaTreatment
            if(result.pageFields!= null){
                _eventTypeList.value = AppUtil.detailTagtList(activity,result.pageFields?.contentType?.fields?.taxonomyKey?.value.toString(),result.pageFields )
            }
        }
      // Runs whether or not result was null; the follow-up calls started above hide the progress
      // indicator again in their own callbacks.
      _showProgress.value=false
    }

    /**
     * Builds a single marker from the posted page data. Blank latitude or longitude values stay
     * 0.0, while a value that fails to parse is caught and logged, and then no marker is
     * published.
     */
    private fun updateDefaultBranch(){
        try {
            if(_data!=null){
                var latitude: Double? = 0.0
                var longitude : Double? = 0.0
                if(!dataToDisplay.value?.latitude?.value.isNullOrEmpty()){ latitude = dataToDisplay.value?.latitude?.value?.toDouble()}
                if(!dataToDisplay.value?.longitude?.value.isNullOrEmpty()){ longitude= dataToDisplay.value?.longitude?.value?.toDouble()}
                val mapList = arrayListOf<SimilarSearchMapData>()
                if(latitude !=null && longitude!=null){
                    val mapMarker = SimilarSearchMapData()
                    mapMarker.latitude = latitude
                    mapMarker.location = _data.value?.location?.value
                    mapMarker.longitude = longitude
                    mapList.add(mapMarker)
                    _mapListData.value = mapList
                }
            }
        }catch (e:Exception){
            VADLog.error(e)
        }
    }

    /**
     * Places the default marker only when neither the generic map nor the similar search produced
     * coordinates. onSuccess calls it when there is no Branches component, and each similar search
     * callback calls it on completion.
     */
    private fun callDefaultBranch(){
        if(!mGenericMapAvailabel!! && !mSimilarSerachApiCalled!!){
            updateDefaultBranch()
        }
    }

    /**
     * On any outcome the progress indicator is hidden; only a non-empty weekday_text updates
     * operatingHoursData.
     */
    private fun callOperatingHours(place_id: String){

        operatingHoursUseCase.callOperatingHoursApi(place_id,object : ResponseCallback<ResultData>{
            override fun onSuccess(result: ResultData?) {
                if(result!=null){

                    if(result?.opening_hours?.weekday_text != null && result.opening_hours?.weekday_text!!.isNotEmpty()){

                        try {
                            val calendar = Calendar.getInstance()
                            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 2
                            // maps Monday to index 0. Sunday gives -1, which the next line turns
                            // into 6.
                            val tod = calendar[Calendar.DAY_OF_WEEK] -2
                            val today = if (tod ==-1) 6 else tod

                            if(today !=-1) {
                                // Rotates the week so that today comes first. For example, on
                                // Wednesday (DAY_OF_WEEK 4, today 2) entries 2..6 are added, then
                                // 0..1. operatingHoursList is cleared before the entries are added.
                                operatingHoursList.clear()
                                // When weekday_text has fewer entries than today's index, the
                                // second loop throws IndexOutOfBoundsException. The catch logs it,
                                // and operatingHoursData is not updated.
                                for (index in today until result?.opening_hours?.weekday_text!!.size) {
                                    operatingHoursList!!.add(result?.opening_hours?.weekday_text?.get(index)!!)
                                }
                                for (index in 0 until today) {
                                    operatingHoursList!!.add(result?.opening_hours?.weekday_text?.get(index)!!)
                                }
                            }
                            operatingHoursData.value = operatingHoursList

                        }catch (e:Exception){
                            VADLog.error(e)
                        }
                    }
                }
                _showProgress.value=false
            }

            override fun onNetworkError() {
                _showProgress.value=false
            }

            override fun onFailure(errorMessage: String?) {
                _showProgress.value=false
            }
        })
    }

    /**
     * Filters by "uniquename" with the page's unique name. The list is empty when the page has
     * none, and the taxonomy key falls back to an empty string.
     */
    private fun callSimilarSearchApi(){
        val uniqueFilters = arrayListOf<KeyValues>()
        val uniqueNameList = arrayListOf<String>()
        _data.value?.uniqueName?.let{
            it.value?.let{
                uniqueNameList.add(it)
            }
        }
        uniqueFilters.add(KeyValues("uniquename",uniqueNameList))
        val apiRequest = SimilarSearchRequest(_data?.value?.contentType?.fields?.taxonomyKey?.value ?: "",LocaleHelper.language,itemId,pageSize,0,1,pageSize,uniqueFilters)

            similarSearchUseCase.callSimilarSerachApi(apiRequest,object :ResponseCallback<List<SmartListItems>>{
            override fun onSuccess(result: List<SmartListItems>?) {
                val mapListData = ArrayList<SimilarSearchMapData>()
                if(result != null){
                    // Only items with both coordinates become markers. An empty or null result
                    // posts an empty list and leaves the flag false, so callDefaultBranch can
                    // still fall back.
                    for (item in result){
                        if(item.latitude !=null && item.longitude !=null){
                            mSimilarSerachApiCalled = true
                            val map = SimilarSearchMapData()
                            map.latitude = item.latitude
                            map.location = item.location
                            map.longitude = item.longitude
                            mapListData.add(map)
                        }
                    }
                }
                _mapSimilarSearchListData.value = mapListData
                callDefaultBranch()            }

            // Network errors and failures still fall back to the default branch marker, so the map
            // gets the page's own location.
            override fun onNetworkError() {
                callDefaultBranch()
                _showProgress.value=false
            }

            override fun onFailure(errorMessage: String?) {
                callDefaultBranch()
                _showProgress.value=false            }

        })
    }

    /**
     * Entry point for the screen. itemId must be set here before the request, because onSuccess
     * and the favourites checks compare against it.
     */
    fun getDinningData(id:String) {
    itemId = id
    _showProgress.value=true
    dinningDetailsRepository.getDinningDetailsAPI(this, id)
}

    /**
     * When near-by search is enabled, the request needs GPS enabled and a current location whose
     * latitude is not 0.0; otherwise progress is hidden and no request is sent. When it is
     * disabled, the request goes out with coordinates if available, or with nulls.
     */
    private fun callSmartApi(){
        //if near by search is enabled, a usable current location is required
        if (_smartList.value == null || (_smartList.value!!.enableNearBySearch != null && _smartList.value!!.enableNearBySearch!!.value)) {
            if (_smartList.value == null) {
                _showProgress.value = false
                return
            }
            if (!LocationUtils.isLocationGPSEnabled(activity) ||
                LocationUtils.currentLocation == null ||
                LocationUtils.currentLocation?.latitude == 0.0) {
                _showProgress.value = false
                return
            }

            }
        var latitude : String?=null
        var longitude : String?=null
       if(LocationUtils.isLocationGPSEnabled(activity) && LocationUtils.currentLocation !=null && !(LocationUtils.currentLocation?.latitude == 0.0)){
           // Appends the configured near-you text to the title each time this runs with location
           // available, mutating the title object held in _smartList.
           if(_smartList!=null && _smartList.value?.enableNearBySearch != null && _smartList.value?.enableNearBySearch!!.value){
               _smartList.value?.title?.let {
                   it.value= "${_smartList.value?.title?.value} ${AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.NEAR_YOU_TITLE)}"
               }
           }
            latitude =  LocationUtils.currentLocation?.latitude.toString()
            longitude =  LocationUtils.currentLocation?.longitude.toString()
           }
         callSmartApiForList(latitude , longitude )
    }

    /**
     * Builds filters only from filterType entries that have both a taxonomyKey and a searchKey,
     * and stores them on the component as apiFilters as well as in the request.
     */
    private fun callSmartApiForList(latitude:String?,longitude:String?) {
        val filterList: ArrayList<Filters> = arrayListOf()
        _smartList.value?.filterType?.forEach {
            if (it.fields.taxonomyKey?.value != null) {
                it.fields.searchKey?.value?.let { it1 ->
                    Filters(
                        it.fields.taxonomyKey?.value!!,
                        it1
                    )
                }
                    ?.let { it2 -> filterList.add(it2) }
            }
        }
        _smartList.value?.apiFilters = filterList

        var limit: Int

        try {
            // Same fallback chain as pageSize in onSuccess: the component limit, then the carousel
            // config value, then DEFAULT_LIMIT when parsing fails.
            limit = (_smartList.value?.limit?.value
                ?: AppConfigManager.getInstance().getConfigValue(activity,ConfigConstants.CAROUSEL_DEFAULT_LIMIT)
                ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()
        }catch (e:Exception){
            limit=AppConstants.DEFAULT_LIMIT
        }
        val apiRequest = SmartSearchRequest(
            _smartList.value?.contentType?.fields?.taxonomyKey?.value ?: "",
            LocaleHelper.language,
            limit,
            0,
            arrayListOf(),
            filterList,
            latitude,
            longitude
        )

        /***** Fetching Config value to receive nearBYParameters/Range*/
        var range = AppConfigManager.getInstance().getConfigValue(activity, ConfigConstants.NEAR_BY_SEARCH_RANGE)
        // A search range is attached only for near-by search and only when the config value is
        // non-empty.
        if(_smartList.value?.enableNearBySearch != null && _smartList.value?.enableNearBySearch!!.value){
            if(!range.isNullOrEmpty()){
                apiRequest.searchRange = range
            }}


            searchUseCase.callSmartListApi(apiRequest, object : ResponseCallback<SmartResultModel> {
                override fun onSuccess(result: SmartResultModel?) {
                    _smartList.value?.totalResults = result?.totalResults
                    if (!result?.results.isNullOrEmpty()) {

                        result?.results?.forEach {
                            // Items without a distance get one calculated from their coordinates.
                            // Items that already have a distance have it reformatted as text
                            // against the configured maximum distance.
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
                                    AppConfigManager.getInstance()
                                        .getConfigValue(activity, ConfigConstants.MAX_DISTANCE_LIMIT),
                                    activity
                                )
                            }
                        }
                        if (_favourites.value != null) {
                            result?.results?.forEach {
                                it.isLike = _favourites.value!!.find { likes -> likes.id == it.id } != null
                            }
                        }

                        // Results are appended to any existing smartListItems rather than
                        // replacing them. Reassigning the same value then makes LiveData notify
                        // observers.
                        if(_smartList.value?.smartListItems ==null){
                            _smartList.value?.smartListItems = arrayListOf()
                        }
                            _smartList.value?.smartListItems?.addAll(result?.results!!)
                        _smartList.value = _smartList.value
                        _showProgress.value=false
                    }
                }
                override fun onNetworkError() {
                    _showProgress.value=false
                }

                override fun onFailure(errorMessage: String?) {
                    _showProgress.value=false
                }
            })

    }

    /**
     * Recomputes isLike for each smart list item and for the page, then reassigns each LiveData to
     * itself so that observers redraw with the new favourite state.
     */
    override fun checkFavouritesData() {
        if(_favourites.value!=null){
            if(_smartList.value!=null){
                _smartList.value?.smartListItems?.forEach {
                    it.isLike = _favourites.value!!.find { likes -> likes.id == it.id } != null
                }
                _smartList.value=_smartList.value
            }
            if(_data.value!=null){
               _data.value.let{
                   it?.isLike =_favourites.value!!.find { likes -> likes.id == itemId } != null
               }
                _data.value=_data.value
            }
        }
    }

    override fun checkIfAllApisCalled() {
    }
}
