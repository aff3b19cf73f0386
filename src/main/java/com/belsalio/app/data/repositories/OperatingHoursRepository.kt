/*
 * Fetches operating hours for a place ID in the current language and returns the result part of
 * the reply. The callback is saved first. The endpoint is then created from the shared Retrofit
 * client and the call goes to getResponseData, whose outcome the overrides report to that saved
 * callback.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.OperatingHoursEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.OperatingResponseModel
import com.belsalio.app.domain.model.dataModel.common.ResultData
import com.belsalio.app.resources.localization.LocaleHelper

class OperatingHoursRepository(context: Context) : BaseRepository<OperatingResponseModel>(context) {
    /**
     * Overwritten by each call, so only the latest caller is answered.
     */
    private lateinit var callbackData: ResponseCallback<ResultData>

    fun getOperatingHoursData(callback: ResponseCallback<ResultData>, place_id: String) {
        callbackData = callback
        val openingHoursEndPoint: OperatingHoursEndPoint = RetrofitRestClient.getRetrofit(context).create(OperatingHoursEndPoint::class.java)
        getResponseData(openingHoursEndPoint.getOperatingHours(place_id,LocaleHelper.getLanguage()))
    }

    override fun onResponseSuccess(resultType: OperatingResponseModel) {
        // A reply whose result is null is reported as a failure with AppConstants.NO_DATA_FOUND
        // instead of reaching onSuccess. The caller therefore never receives a null ResultData
        // from this path.
        if (resultType.result != null) {
            callbackData.onSuccess(resultType.result)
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
