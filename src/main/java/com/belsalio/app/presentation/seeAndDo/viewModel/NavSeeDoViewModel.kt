/*
 * Loads see-and-do content for an item id through SeeAndDoUseCase and exposes it as LiveData for
 * the screen. The view model passes itself as the ResponseCallback. getSeeAndDoData turns progress
 * on and starts the request. onSuccess turns progress off and publishes the page fields and the
 * component list.
 */
package com.belsalio.app.presentation.seeAndDo.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.useCase.SeeAndDoUseCase

class NavSeeDoViewModel(private val seeAndDoUseCase: SeeAndDoUseCase) : BaseViewModel(),
    ResponseCallback<Data> {
    /**
     * Holds the activity passed to the latest getSeeAndDoData call; each call replaces the
     * previous one.
     */
    private var activity: BaseActivity? = null
    private val _pageHeaderData = MutableLiveData<PageFieldsData>()

    private val _seeAndDoList = MutableLiveData<List<Components>>()
    val mSeeAndDoList: LiveData<List<Components>> = _seeAndDoList

    val mPageFieldsData: LiveData<PageFieldsData> = _pageHeaderData


    /**
     * The view model itself is the callback, so the use case's result arrives in onSuccess.
     */
    fun getSeeAndDoData(activity: BaseActivity, itemId:String) {
        this.activity = activity
        _showProgress.value = true
        seeAndDoUseCase.getSeeAndDoData(itemId,this)
    }

    /**
     * A null result only clears progress and leaves both LiveData values as they were. The values
     * are set with setValue, so this must run on the main thread.
     */
    override fun onSuccess(result: Data?) {
        _showProgress.value = false
        result?.let {
            _pageHeaderData.value = it.pageFields
            // Only the first placeholder's components are published; an empty placeholders list
            // publishes an empty list.
            _seeAndDoList.value = it.placeholders.firstOrNull()?.components ?: emptyList()
        }
    }


}
