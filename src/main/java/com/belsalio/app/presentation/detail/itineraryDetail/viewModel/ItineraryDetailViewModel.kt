/*
 * Loads an itinerary detail page through the use case and splits the returned data into separate
 * LiveData streams for the screen: page fields, day list, tags, highlights, map points,
 * description, article, flexi visual and carousel. getItineraryDetailData records the item id,
 * shows progress and starts the request, and the result comes back through onSuccess as this class
 * is the ResponseCallback. Like flags come from the inherited _favourites list and are written
 * onto carousel items and the page fields. checkFavouritesData applies the same flags to data that
 * is already loaded.
 */
package com.belsalio.app.presentation.detail.itineraryDetail.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.domain.model.dataModel.itineraryDetail.DayItineraries
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.ItineraryDetailUseCase
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel

class ItineraryDetailViewModel(private val itineraryDetailUseCase: ItineraryDetailUseCase,favouritesUseCase: FavouritesUseCase, val activity : BaseActivity): FavouritesBaseViewModel(favouritesUseCase), ResponseCallback<Data>{
    /**
     * Set by getItineraryDetailData and compared with favourite ids to decide whether the page
     * itself is liked.
     */
    private var itemId : String?= null
    private var _data = MutableLiveData<PageFieldsData>()
    val dataToDisplay : LiveData<PageFieldsData> = _data
    private var _dayItinerary =  MutableLiveData<List<DayItineraries>>()
    val dayItineraryList : LiveData<List<DayItineraries>> = _dayItinerary
    var _eventTypeList  = MutableLiveData<List<ContentType>>()
    private var _highLightdata =  MutableLiveData<List<Highlights>>()
    val highLightList : LiveData<List<Highlights>> = _highLightdata
    private var aboutMapData =  MutableLiveData<List<SimilarSearchMapData>>()
    val aboutMapList : LiveData<List<SimilarSearchMapData>> = aboutMapData
    val description =  MutableLiveData<String>()
    private val _multiCardList = MutableLiveData<ComponentData>()
    val multiCardList: LiveData<ComponentData> get() = _multiCardList
    /**
     * Holds the components of the last placeholder after onSuccess, and stays empty until a result
     * arrives.
     */
    var duplicate: List<Components?> = mutableListOf()
    private val _flexiVisual = MutableLiveData<ComponentData>()
    val flexiVisual : LiveData<ComponentData> get() = _flexiVisual
    private val _articleData = MutableLiveData<ComponentData>()
    val articleData : LiveData<ComponentData> get() = _articleData

    /**
     * Does nothing until favourites are loaded. Each carousel item's flag becomes true only if
     * some favourite id equals that item's id; otherwise it is reset to false.
     */
    override fun checkFavouritesData() {
        if (_favourites.value != null) {
            _multiCardList.value?.let { carouselData ->
                carouselData.carouselItemsList?.forEach { item ->
                    val isLiked = _favourites.value?.any { uuid -> uuid.id == item.id } == true
                    item.isLike = isLiked
                }
                // The items were changed in place, which does not notify observers, so the same
                // object is assigned again to make the change visible.
                _multiCardList.value = carouselData
            }
            _data.value?.let { itineraryData ->
                val isLiked = _favourites.value?.any { uuid -> uuid.id == this.itemId } == true
                itineraryData.isLike = isLiked
                // Same reason: assigning the mutated page fields again pushes the new like flag to
                // observers.
                _data.value = itineraryData
            }
        }
    }

    /**
     * The id is stored before the request so that onSuccess and checkFavouritesData compare
     * favourites against the page being loaded.
     */
    fun getItineraryDetailData(itemId: String) {
        this.itemId = itemId
        _showProgress.value = true
        itineraryDetailUseCase.getItineraryData(this, itemId)
    }

    /**
     * Hides progress first. A null result leaves every stream at its previous value.
     */
    override fun onSuccess(result: Data?) {
        _showProgress.value = false
        result?.let { dataModel ->
            val list: MutableList<ContentType> = mutableListOf()
            // The tag list is rebuilt only when the taxonomy key has a value, so a page without
            // one keeps any earlier tags.
            if (result.pageFields?.contentType?.fields?.taxonomyKey?.value != null) {
                _eventTypeList.value = AppUtil.detailTagtList(
                    activity,
                    result.pageFields!!.contentType?.fields!!.taxonomyKey?.value.toString(),
                    result.pageFields
                )
            }
            // the components of the last placeholder are used
            for (ii in dataModel.placeholders) {
                // Each pass overwrites the list, so only the last placeholder counts. With no
                // placeholders, the previous list is kept.
                duplicate = ii.components
            }
            for (item in duplicate) {
                // If several Article or EditorialText components have contents, the last one wins,
                // because each match overwrites the value.
                if (item?.componentName.equals("Article") || item?.componentName.equals("EditorialText")) {
                    item?.contents?.let {
                        _articleData.value = item?.contents
                    }
                }
            }

            for (item in duplicate) {
                if (item?.componentName.equals("FlexiVisual")) {
                    // The component's own contents are used only when it has a non-empty
                    // dataSource and non-null contents. Otherwise a ComponentData is filled from
                    // the page's flexi visual fields.
                    if (!item?.dataSource.isNullOrEmpty() && item?.contents != null) {
                        _flexiVisual.value = item.contents
                    } else{
                        // without own contents the flexi visual is built from the page fields
                        try {
                            val pageData = result.pageFields
                            _flexiVisual.value =  ComponentData().apply {
                                this.flexiVisualComponentHeading=pageData?.flexiVisualComponentHeading
                                this.flexiVisualCta=pageData?.flexiVisualCta
                                this.flexiVisualCtaText=pageData?.flexiVisualCtaText
                                this.flexiVisualIconType=pageData?.flexiVisualIconType
                                this.flexiVisualImage=pageData?.flexiVisualImage
                                this.flexiVisualLatitude=pageData?.flexiVisualLatitude
                                this.flexiVisualLongitude=pageData?.flexiVisualLongitude
                                this.flexiVisualSubText=pageData?.flexiVisualSubText
                                this.flexiVisualTitle=pageData?.flexiVisualTitle
                                this.flexiVisualIconType=pageData?.flexiVisualIconType
                                this.flexiVisualVideoYoutube=pageData?.flexiVisualVideoYoutube
                                this.flexiVisualVideoYuku=pageData?.flexiVisualVideoYuku

                            }
                        } catch (e: Exception) {
                            VADLog.error(e)
                        }
                    }
                }
            }

            // Takes the contents of the first MultiCardCarousel whose carousalType is "Type3". If
            // there is none, the carousel is set to null.
            _multiCardList.value = duplicate.filter { it?.componentName == "MultiCardCarousel" && it.renderingParams?.carousalType == "Type3" }.getOrNull(0)?.contents
            // Like flags are applied here, before observers act on the new carousel, in the same
            // way as in checkFavouritesData.
            if(_favourites.value != null) {
                _multiCardList.value?.let { carouselData ->
                    carouselData.carouselItemsList?.forEach { item ->
                        val isLiked = _favourites.value?.any { uuid -> uuid.id == item.id } == true
                        item.isLike = isLiked
                    }
                    _multiCardList.value = carouselData
                }

            }

             val cordinatesList: ArrayList<SimilarSearchMapData> = ArrayList()
            description.value = result.pageFields?.description?.value
            result.pageFields?.dayItineraries?.forEach{
                it.fields?.stops?.forEach {stopsItem ->
                    try{

                        if (stopsItem.fields?.latitude?.value != null && stopsItem.fields?.longitude?.value != null) {
                            val similarSearchitem =   SimilarSearchMapData()
                            similarSearchitem.latitude = stopsItem.fields?.latitude?.value!!.toDouble()
                            similarSearchitem.longitude = stopsItem.fields?.longitude?.value!!.toDouble()
                            similarSearchitem.location = stopsItem.fields?.location?.value
                            cordinatesList.add(similarSearchitem)
                        }
                    }catch (e: Exception){
                        VADLog.error(e)
                    }

                }

            }
            // Published even when empty, so a page with no located stops clears the map points.
            aboutMapData.value= cordinatesList
            // Highlights are capped at six. With 9 entries, indices 0 to 5 are copied into a new
            // ArrayList, since subList only views the source. With 4, all four are used. If
            // highlights are null or empty, the earlier value stays.
            if  (result.pageFields?.highlights?.isNotEmpty()==true && result.pageFields?.highlights!!.size >6) {
                _highLightdata.value = ArrayList(result!!.pageFields!!.highlights!!.subList(0,6))
            }
            else if(result?.pageFields?.highlights?.isNotEmpty()==true){
                _highLightdata.value =  result.pageFields?.highlights
            }
            if(list.isNotEmpty() && list.size >8) {
                _eventTypeList.value =list.subList(0,8)
            } else if(list.isNotEmpty()) {
                _eventTypeList.value =list
            }
            // The page's like flag is set before the page fields are published, so the first
            // emission already carries it.
            if(_favourites.value != null) {
                result.pageFields?.let {
                    val isLiked = _favourites.value?.any { uuid -> uuid.id == this.itemId } == true
                    it.isLike = isLiked
                }
            }
            // Page fields and day itineraries are published last, after all the other streams have
            // been updated.
            _data.value = result.pageFields
            _dayItinerary.value = result.pageFields?.dayItineraries
        }
    }
}
