/*
 * Loads layout details for an item whose ID is read from app configuration under
 * ConfigConstants.MORE_LANDING_ITEM_ID, in the current language, and returns only the data part.
 * The request matches MoreGridDetailsRepository's, except that the caller supplies no ID. A reply
 * without data is rerouted through onResponseFailure with AppConstants.NO_DATA_FOUND, so callers
 * handle empty and failed loads in one place.
 */
package com.belsalio.app.data.repositories

import android.content.Context
import android.util.Log

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.data.networkService.endPoints.MoreLandingEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.resources.localization.LocaleHelper

class MoreLandingRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {

    /**
     * Must be set by getLayoutDetailsAPI before a reply arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbackData: ResponseCallback<Data>

    fun getLayoutDetailsAPI(callback: ResponseCallback<Data>) {
        this.callbackData = callback
        val endPoint: MoreLandingEndPoint = RetrofitRestClient.getRetrofit(context).create(MoreLandingEndPoint::class.java)
        getResponseData(endPoint.getLayoutDetails(
            AppConfigManager.getInstance().getConfigValue(context, ConfigConstants.MORE_LANDING_ITEM_ID),
            LocaleHelper.getLanguage(),
            "YOUR_API_KEY",
            true
        ))
    }

    override fun onResponseSuccess(resultType: BaseResponseModel) {
        Log.e(VADLog.TAG, "response = $resultType")
        if (resultType.data != null) {
            callbackData.onSuccess(resultType.data)
        }else{
            // The Throwable built here is not a NoInternetException, so it ends in onFailure with
            // NO_DATA_FOUND as the message.
            onResponseFailure(Throwable(AppConstants.NO_DATA_FOUND))
        }
    }

    override fun onResponseFailure(throwable: Throwable) {
        when (throwable) {
            is NoInternetException -> {
                callbackData.onNetworkError()
            }
            else -> {
                callbackData.onFailure(throwable.message)
            }
        }
    }

}
