/*
 * Requests the global search layout for the current language, using an item id read from app
 * configuration, and passes the components of the response's first placeholder to the caller.
 * getLayoutDetailsAPI stores the callback and then starts the call. The result comes back through
 * the overridden onResponseSuccess or onResponseFailure, and both report to that stored callback,
 * so it must be set before the request begins.
 */
package com.belsalio.app.data.repositories

import android.content.Context
import android.util.Log

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.data.networkService.endPoints.SearchEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Components
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.resources.localization.LocaleHelper

class SearchRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {

    /**
     * Holds the caller of the latest request. A second call replaces it, so a response to the
     * first request is reported to the second caller.
     */
    private lateinit var callbackData: ResponseCallback<List<Components>>

    fun getLayoutDetailsAPI(callback: ResponseCallback<List<Components>>) {
        this.callbackData = callback
        val responseData = RetrofitRestClient.getRetrofit(context)
            .create(SearchEndPoint::class.java)
            .getSearchLayout(
                AppConfigManager.getInstance()
                    .getConfigValue(context, ConfigConstants.GLOBAL_SEARCH_ITEM_ID),
                LocaleHelper.getLanguage(),
                "YOUR_SITECORE_API_KEY", true
            )
        getResponseData(responseData)
    }

    override fun onResponseSuccess(resultType: BaseResponseModel) {
        Log.e(VADLog.TAG, "response = $resultType")
        val data: Data? = resultType.data
        callbackData.onSuccess(
            data?.placeholders!![0].components
        )
    }


    override fun onResponseFailure(throwable: Throwable) {
        // A NoInternetException becomes onNetworkError; any other throwable passes only its
        // message to onFailure.
        if (throwable is NoInternetException) callbackData.onNetworkError() else callbackData.onFailure(
            throwable.message
        )
    }

}
