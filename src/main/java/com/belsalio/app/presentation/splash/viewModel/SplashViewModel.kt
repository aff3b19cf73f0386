/*
 * Loads configuration data as soon as the view model is built, publishes it through dataModel, and
 * then fetches layout components to store the search placeholder preference. The view model is
 * itself the callback for the config request, and only a successful config load leads to the
 * layout request. Progress is switched on before the config request and off once the layout
 * request has been started.
 */
package com.belsalio.app.presentation.splash.viewModel

import android.accounts.NetworkErrorException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.PreferencesUtil
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.useCase.SearchUseCase
import com.belsalio.app.domain.useCase.SplashUseCase

class SplashViewModel(val splashUseCase: SplashUseCase, val globalSearchUseCase: SearchUseCase): BaseViewModel(), ResponseCallback<JsonObject> {

    /**
     * Backing mutable holder, so observers can only read through dataModel.
     */
    private val _dataModel = MutableLiveData<JsonObject>()
    val dataModel: LiveData<JsonObject> get() = _dataModel

    init {
        loadConfigData()
    }

    fun loadConfigData() {
        _showProgress.value=true
        splashUseCase.execute(this)
    }

    /**
     * Called by splashUseCase on success, and a null result is still posted. Progress is cleared
     * right after the layout request starts, without waiting for the layout data.
     */
    override fun onSuccess(result: JsonObject?) {
        _dataModel.value = result
        callSearchLayoutAPI()
        _showProgress.value=false
    }

    // Stores the search placeholder text from the "Search" layout component
    fun callSearchLayoutAPI() {
        val responseCallback = object : ResponseCallback<List<Components>> {
            override fun onSuccess(result: List<Components>?) {
                try {
                    result?.let {
                        // Only the first component named exactly "Search" is used.
                        val components = result.firstOrNull { com -> com?.componentName == "Search" }
                        components?.let {
                            it.contents?.let {
                                // If the placeholder text or its value is null, the non-null
                                // assertion throws, the catch below logs it, and no preference is
                                // written.
                                PreferencesUtil.setStringPreference(AppConstants.SEARCH_PLACE_HOLDER,it.searchPlaceholderText?.value!!)
                            }
                        }

                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }

            override fun onNetworkError() {
                VADLog.debug(NetworkErrorException())
            }

            override fun onFailure(message: String?) {
                VADLog.debug(message ?: "")
            }

        }
        // Results come back on responseCallback, so network errors and failures are only logged
        // and never reach the UI state.
        globalSearchUseCase.callLayoutServiceAPI(responseCallback)
    }

}
