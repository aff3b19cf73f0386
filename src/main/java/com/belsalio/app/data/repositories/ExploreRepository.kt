/*
 * Loads the Explore layout and reports its Data through a ResponseCallback. The item ID is not
 * passed in; it is read from AppConfigManager under EXPLORE_ITEM_ID. The call is then handed to
 * BaseRepository.getResponseData, and the overridden hooks report back through the stored
 * callback.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.ExploreEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.resources.localization.LocaleHelper

class ExploreRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {
    private lateinit var callbackData: ResponseCallback<Data>
    fun getLayoutDetailsAPI(
        callback: ResponseCallback<Data>
    ) {
        this.callbackData = callback
        val requestAPIs =
            RetrofitRestClient.getRetrofit(context).create(ExploreEndPoint::class.java)
        // The safe call yields null both when getInstance returns null and when the key has no
        // value.
        val config: String? = AppConfigManager.getInstance()
            ?.getConfigValue(context, ConfigConstants.EXPLORE_ITEM_ID)
        // Either null case throws NullPointerException here, before any request is sent and
        // without going through the callback.
        if (config == null) throw NullPointerException() else getResponseData(
            requestAPIs.getExploreLayout(
                config,
                LocaleHelper.getLanguage(),
                "YOUR_SC_API_KEY",
                true
            )
        )
    }


    override fun onResponseSuccess(response: BaseResponseModel) {
        // Null data becomes a NO_DATA_FOUND failure, so onFailure on the callback receives that
        // message.
        if (response.data == null) {
            onResponseFailure(Throwable(AppConstants.NO_DATA_FOUND))
        } else {
            callbackData.onSuccess(response.data)
        }
    }

    override fun onResponseFailure(throwable: Throwable) {
        if (throwable is NoInternetException) callbackData.onNetworkError() else {
            callbackData.onFailure(throwable.message)
        }
    }
}
