/*
 * Loads the More landing layout and splits the returned page into one LiveData stream per kind of
 * component. getLayoutDetails sets _showProgress and passes the view model itself as the
 * ResponseCallback to the use case. onSuccess then reads the first placeholder, routes each
 * component by its componentName into the matching MutableLiveData, and builds the language list
 * from the page's language versions. Observers of the public read-only fields get new values only
 * when onSuccess receives a non-null Data.
 */
package com.belsalio.app.presentation.more.viewModel

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.internet.InternetNetworkUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.entities.language.Language
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.MoreLandingUseCase
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.resources.localization.LocaleHelper

class NavMoreViewModel(
    private val moreLandingUseCase: MoreLandingUseCase,
    favouritesUseCase: FavouritesUseCase
) :
    FavouritesBaseViewModel(favouritesUseCase), ResponseCallback<Data?> {
    private var activity: BaseActivity? = null
    private val _languageVersionList: MutableLiveData<ArrayList<Language>> = MutableLiveData()
    val languageVersionList: LiveData<ArrayList<Language>>
        get() = _languageVersionList
    private val _editorialGridEmergency: MutableLiveData<ComponentData> = MutableLiveData()
    val editorialGridEmergency: LiveData<ComponentData> = _editorialGridEmergency
    private val _editorialGridList: MutableLiveData<ComponentData> = MutableLiveData()
    val editorialGridList: LiveData<ComponentData> = _editorialGridList
    private val _quickLinksEssentials: MutableLiveData<ComponentData> = MutableLiveData()
    val quickLinksEssentials: LiveData<ComponentData> = _quickLinksEssentials
    private val _bannerData: MutableLiveData<ComponentData?> = MutableLiveData()
    val bannerData: LiveData<ComponentData?> = _bannerData
    private val _quickLinksOthers: MutableLiveData<ComponentData> = MutableLiveData()
    val quickLinksOthers: LiveData<ComponentData> = _quickLinksOthers
    private val _headerTitle: MutableLiveData<String?> = MutableLiveData()
    val headerTitle: LiveData<String?> = _headerTitle

    /**
     * The activity must not be null, because activity!! throws before any request is made;
     * progress is shown only when a connection is detected, but the layout API is called either
     * way.
     */
    fun getLayoutDetails(activity: BaseActivity?) {
        this.activity = activity
        if (InternetNetworkUtil(activity!!).isConnected()) {
            _showProgress.value = true
        }
        moreLandingUseCase.callLayoutDetailsAPI(this)
    }


    /**
     * A null result is ignored entirely, so no LiveData changes and progress is not cleared here.
     */
    override fun onSuccess(result: Data?) {
        if (result != null) {
            _showProgress.value = false
            val data = result
            _headerTitle.value = data.pageFields?.name?.value
            // Only the first placeholder is read, so an empty placeholders list throws here;
            // banner data becomes null when no component is named Banner.
            _bannerData.value = data.placeholders[0].components.firstOrNull {
                it.componentName == "Banner"
            }?.contents
            // Each match assigns its LiveData, so if two components share a name the later one
            // overwrites the earlier.
            for (component in data.placeholders[0].components) {  //loop through entire response
                if (component.componentName == "EditorialGrid") {
                    val download = component.contents
                    // carouselItemsList is rebuilt from scratch. Each editorialGridList entry
                    // becomes one CarouselItems with its displayName as title, its image as
                    // carouselImage and the same id, so three grid entries give three carousel
                    // items.
                    download?.carouselItemsList = ArrayList()
                    if (download?.editorialGridList != null) {
                        for (list in download.editorialGridList!!) {
                            download.carouselItemsList!!.add(
                                CarouselItems(
                                    fields = CarouselItems.CarouselItemsFields(
                                        title = list.fields.displayName,
                                        carouselImage = list.fields.image
                                    ),
                                    id = list.id
                                )
                            )
                        }
                    }
                    _editorialGridEmergency.value = download
                } else if (component.componentName == "CollageType2") {
                    _editorialGridList.value = component.contents
                } else if (component.componentName == "QuickLinks") {
                    val contents = component.contents
                    // QuickLinks with a non-empty title go to the essentials stream; a null or
                    // empty title sends them to the others stream, where null contents would throw
                    // at contents!!.
                    if (contents?.title != null && !TextUtils.isEmpty(contents?.title?.value)) {
                        _quickLinksEssentials.value = component.contents
                    } else {
                        _quickLinksOthers.value = contents!!
                    }
                }
            }
            // A fresh list is built per response and published even when context or
            // pageLanguageVersions is null, in which case observers receive an empty list.
            val languageVersionList = ArrayList<Language>()
            if (result.context != null) {
                result.context?.pageLanguageVersions?.let {
                    it.forEach { version ->
                        val language: Language = Language(
                            version.code,
                            version.nativeName,
                            LocaleHelper.language.equals(version.code, true)
                        )
                        languageVersionList.add(language)
                        // Every code is also appended to the shared LocaleHelper.languageList, and
                        // version.code must be non-null or this throws.
                        LocaleHelper.languageList.add(version.code!!)
                    }
                }
            }
            _languageVersionList.value = languageVersionList
        }
    }

    override fun checkFavouritesData() {
    }

}
