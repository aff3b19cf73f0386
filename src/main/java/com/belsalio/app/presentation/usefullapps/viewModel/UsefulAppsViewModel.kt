/*
 * Loads the useful-apps content for a key through the use case and publishes it as LiveData, with
 * this view model acting as the callback. getUsefullData raises the progress flag and passes
 * itself to the use case. onSuccess clears the flag and publishes the raw Data. It then takes the
 * UsefulApps component from the first placeholder, prunes it in place and publishes it separately.
 */
package com.belsalio.app.presentation.usefullapps.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.useCase.UsefulAppsUseCase

class UsefulAppsViewModel(val usefullAppsUseCase: UsefulAppsUseCase) : BaseViewModel(), ResponseCallback<Data> {

    /**
     * The exposed LiveData below keeps the instance created here, so reassigning this var leaves
     * observers attached to the old one.
     */
    var _usefulDataToDisplay = MutableLiveData<Data>()
    val usefulDataToDisplay: LiveData<Data> = _usefulDataToDisplay

    var _usefulComponents = MutableLiveData<Components>()
    val usefulComponent: LiveData<Components> = _usefulComponents



    fun getUsefullData(itemKey: String) {
        _showProgress.value = true
        usefullAppsUseCase.getUsefullData(itemKey, this)

    }


    /**
     * Assigning .value must happen on the main thread, so the use case has to deliver this
     * callback there.
     */
    override fun onSuccess(result: Data?) {
        _showProgress.value = false
        _usefulDataToDisplay.value = result
        // With a null result or no placeholders, only the raw data is published and
        // usefulComponent keeps its previous value.
        if (!result?.placeholders.isNullOrEmpty()) {
            val usefulComponent = result!!.placeholders[0].components
            // The name match ignores case; when nothing matches, null is still posted to
            // usefulComponent below.
            val components = usefulComponent?.firstOrNull {
                it.componentName?.equals("UsefulApps", true) == true
            }
            if (components?.contents?.usefulAppSectionList != null) {
                // Keep only apps that have a Google Play link
                components.contents?.usefulAppSectionList?.forEach { items ->
                    items.fields?.usefulAppsList = items.fields?.usefulAppsList?.filter {
                        !it.fields?.googlePlayLink?.value?.url.isNullOrEmpty()
                    }
                }
                // Drop sections left without any app
                components.contents?.usefulAppSectionList = components.contents?.usefulAppSectionList?.filter {
                    !it.fields?.usefulAppsList.isNullOrEmpty()
                } as ArrayList<CarouselItems>?
            }
            _usefulComponents.value = components
        }
    }

}
