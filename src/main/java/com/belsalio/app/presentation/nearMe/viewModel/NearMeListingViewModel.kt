package com.belsalio.app.presentation.nearMe.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.internet.InternetNetworkUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.useCase.NearMeUseCase

/**
 * The type Near me listing view model.
 */
class NearMeListingViewModel(private val nearMeUseCase: NearMeUseCase) : BaseViewModel(),
    ResponseCallback<Data> {
    /**
     * Held only for the connectivity check in getNearMeDetails and cleared right after it.
     */
    private var activity: BaseActivity? = null
    private val _pageHeaderData: MutableLiveData<PageFieldsData?> = MutableLiveData()
    private val _nearMeList: MutableLiveData<ComponentData?> = MutableLiveData()

    /**
     * Near me data live data.
     *
     * @return the live data
     */
    val nearMeData: LiveData<ComponentData?> = _nearMeList

    /**
     * Page header data live data.
     *
     * @return the live data
     */
    val pageHeaderData: LiveData<PageFieldsData?> = _pageHeaderData

    /**
     * Get near me details.
     *
     * @param itemID   item id
     * @param activity activity
     */
    fun getNearMeDetails(itemID: String, activity: BaseActivity?) {
        this.activity = activity
        // activity must not be null here. Progress is shown only when connected.
        if (InternetNetworkUtil(this.activity!!).isConnected) _showProgress.value = true
        this.activity = null
        nearMeUseCase.getLayoutDetails(itemID, this)
    }

    override fun onSuccess(result: Data?) {
        // Cleared before the null check so a null result does not leave progress showing.
        _showProgress.value = false
        // The list comes from the first SubNavigation component of the first placeholder, matched
        // ignoring case. It is null if that component is absent.
        if (result != null) {
            _pageHeaderData.value = result.pageFields
        } else return

        //first SubNavigation component data
        _nearMeList.value =
            result.placeholders.firstOrNull()?.components?.firstOrNull { components: Components ->
                components.componentName.equals("SubNavigation", ignoreCase = true)
            }?.contents
    }
}
