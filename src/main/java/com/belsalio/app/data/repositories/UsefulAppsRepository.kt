/*
 * Fetches the layout data for a named page through UsefulEndPoint and passes its Data payload to a
 * ResponseCallback. Each request asks only for visible items and uses the current LocaleHelper
 * language and a fixed screen identifier. The overrides forward the result or the error to the
 * callback stored when the request began.
 */
package com.belsalio.app.data.repositories

import android.content.Context
import android.util.Log

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.data.networkService.endPoints.UsefulEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.resources.localization.LocaleHelper

class UsefulAppsRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {

    /**
     * This field is set before the call starts and replaced by each new request, so the latest
     * callback receives results.
     */
    private lateinit var callbackData: ResponseCallback<Data>

    fun getUsefullAppsData(item:String,callback: ResponseCallback<Data>){
        callbackData = callback

        val endPoints = RetrofitRestClient.getRetrofit(
            context
        ).create(UsefulEndPoint::class.java)
        val call = endPoints.getUsefullLayout(isOnlyVisible =  true, pageName = item, lang = LocaleHelper.language, screenId = "E0C4709C-6842-4A44-96E6-AB2DBE562AFC")
        getResponseData(apiCall = call)

    }
    override fun onResponseSuccess(resultType: BaseResponseModel) {
        Log.e(VADLog.TAG, "response = $resultType")
        // A response without data is passed on as onSuccess(null), not as a failure.
        callbackData.onSuccess(resultType.data)
    }

    override fun onResponseFailure(throwable: Throwable) {
        if (throwable is NoInternetException) callbackData.onNetworkError()
        else callbackData.onFailure(throwable.message)
    }
}
