/*
 * Loads a page layout through MoreGrideDetailsuseCase and publishes the sub-navigation and article
 * components of its first placeholder, along with the page header fields, as LiveData.
 * getLayoutDetails shows progress and passes this view model as the callback, and onSuccess hides
 * progress and fills the streams.
 */
package com.belsalio.app.presentation.more.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.useCase.MoreGrideDetailsuseCase

/**
 * MoreDetailsViewModel class
 * Used For MoreDetails View Model
 *
 */
class MoreDetailsViewModel constructor(private val moreDetailusecase: MoreGrideDetailsuseCase) : BaseViewModel(), ResponseCallback<Data> {
    private var activity: BaseActivity? = null
    /**
     * Holds the last result that had at least one placeholder; a result with none leaves it
     * unchanged.
     */
    var mDataResult : Data? = null
    private val _articleText = MutableLiveData<ComponentData>()
    val articleText: LiveData<ComponentData> = _articleText

    private val _subnavigationData = MutableLiveData<ComponentData>()
    val subnavigationData: LiveData<ComponentData> = _subnavigationData

    private val _headerData = MutableLiveData<PageFieldsData>()
    val headerData: LiveData<PageFieldsData> = _headerData



    /**
     *To get layout details
     *
     * Method to get layout Details
     */

    fun getLayoutDetails(activity: BaseActivity?, itemID:String) {
        _showProgress.value = true
        this.activity = activity
        moreDetailusecase.callLayoutDetailsAPI(itemID,this)

    }

    override fun onSuccess(result: Data?) {
        _showProgress.value = false

        if (result?.placeholders.isNullOrEmpty().not()) {
            mDataResult = result
            // Names are matched ignoring case, so SUBNAVIGATION also matches; the first match in
            // the first placeholder wins, and no match sets null.
            _subnavigationData.value = result?.placeholders?.get(0)?.components?.find {
                it.componentName.equals("SubNavigation",true)
            }?.contents

            _articleText.value = result?.placeholders?.get(0)?.components?.find {
                it.componentName.equals("Article",true)
            }?.contents


        }
        // Header fields are published whenever present, even when the placeholders were empty.
        result?.pageFields?.let {
            _headerData.value = result.pageFields
        }
    }



}
