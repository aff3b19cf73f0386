/*
 * Loads layout details for a given item in the current language and hands back only the data part
 * of the reply. A reply with no data is turned into a failure carrying AppConstants.NO_DATA_FOUND,
 * so the caller sees the same onFailure path as for any other error.
 */
package com.belsalio.app.data.repositories

import android.content.Context
import android.util.Log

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

class MoreGridDetailsRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {
    /**
     * Replaced on each call to getLayoutDetailsAPI. It must be set before a reply arrives.
     */
    private lateinit var callbackData: ResponseCallback<Data>

    fun getLayoutDetailsAPI(itemID: String?, callback: ResponseCallback<Data>) {
        this.callbackData = callback
        val endPoint: MoreLandingEndPoint = RetrofitRestClient.getRetrofit(context).create(MoreLandingEndPoint::class.java)

        // itemID is nullable but forced non-null here. A null ID therefore throws
        // NullPointerException before any request is made, and the callback is never called.
        getResponseData(endPoint.getLayoutDetails(
            itemID!!,
            LocaleHelper.getLanguage(),
            "YOUR_API_KEY",
            true
        ))
    }

    override fun onResponseSuccess(resultType: BaseResponseModel) {
        // Every reply is logged at error level under VADLog.TAG before its data is checked.
        Log.e(VADLog.TAG, "response = $resultType")
        if (resultType.data != null) {
            callbackData.onSuccess(resultType.data)
        }else{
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
