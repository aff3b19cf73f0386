/*
 * Fetches a search layout for an optional item ID in the current language through the near-me
 * endpoint, and passes the data part of the reply to the stored callback. Unlike the other layout
 * repositories here, the success path does no null check. A reply without data therefore reaches
 * onSuccess as null instead of being turned into a failure.
 */
package com.belsalio.app.data.repositories

import android.content.Context
import android.util.Log

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.data.networkService.endPoints.NearMeEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.resources.localization.LocaleHelper

class NearMeRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {

    private lateinit var callbackData: ResponseCallback<Data>

    fun getLayoutDetailsAPI(itemID: String?, callback: ResponseCallback<Data>) {
        this.callbackData = callback
        val endPoint: NearMeEndPoint = RetrofitRestClient.getRetrofit(context).create(NearMeEndPoint::class.java)
        // itemID is forwarded unchanged, null included, whereas MoreGridDetailsRepository forces
        // its ID to be non-null.
        getResponseData(endPoint.getSearchLayout(
            itemID,
            LocaleHelper.getLanguage(),
            "YOUR_API_KEY",
            true
        ))
    }

    override fun onResponseSuccess(resultType: BaseResponseModel) {
        Log.e(VADLog.TAG, "response = $resultType")

        callbackData.onSuccess(resultType.data)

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
