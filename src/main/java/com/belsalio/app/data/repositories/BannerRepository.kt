/*
 * Fetches a layout for a given item ID and hands its Data to a ResponseCallback.
 * getLayoutDetailsAPI stores the callback, builds MoreLandingEndPoint from the shared Retrofit
 * client and passes the call to BaseRepository.getResponseData. The overridden success and failure
 * hooks then report through the stored callback.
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

class BannerRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {
    /**
     * Each instance holds one callback. A later request replaces it, so results from an earlier
     * overlapping request reach the newer callback.
     */
    private lateinit var callbackData: ResponseCallback<Data>

    fun getLayoutDetailsAPI(
        itemID: String?,
        callback: ResponseCallback<Data>
    ) {
        // Stored before the request starts because both hooks read this lateinit field and would
        // throw if it were unset.
        this.callbackData = callback
        val requestAPIs = RetrofitRestClient.getRetrofit(context).create(
            MoreLandingEndPoint::class.java
        )
        // A null itemID throws here before any request is built into a call, and the callback is
        // never told.
        if (itemID == null) throw NullPointerException() else getResponseData(
            requestAPIs.getLayoutDetails(
                itemID, LocaleHelper.getLanguage(),
                "YOUR_SC_API_KEY", true
            )
        )
    }

    override fun onResponseSuccess(resultType: BaseResponseModel) {
        Log.e(VADLog.TAG, "response = $resultType")
        // A response with null data is reported as a failure carrying NO_DATA_FOUND, not as a
        // success.
        if (resultType.data == null) {
            onResponseFailure(Throwable(AppConstants.NO_DATA_FOUND))
        } else {
            callbackData.onSuccess(resultType.data)
        }
    }

    override fun onResponseFailure(throwable: Throwable) {
        if (throwable is NoInternetException) callbackData.onNetworkError() else {
            callbackData.onFailure(throwable.message)
        }
    }
}
