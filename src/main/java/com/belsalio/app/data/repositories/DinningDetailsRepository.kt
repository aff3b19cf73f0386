/*
 * Loads dining details or event details by ID and reports the resulting Data through a
 * ResponseCallback. Each request method stores the callback first, builds its own endpoint from
 * the shared Retrofit client and hands the call to BaseRepository.getResponseData. The shared
 * hooks then turn null data into a NO_DATA_FOUND failure. A NoInternetException goes to
 * onNetworkError, and any other error goes to onFailure with its message.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.DinningDetailEndPoint
import com.belsalio.app.data.networkService.endPoints.EventDetailEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.resources.localization.LocaleHelper

class DinningDetailsRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {

    /**
     * Both request methods share this field, so one instance serves one pending request at a time.
     * A second call overwrites the callback.
     */
    private lateinit var callbackData: ResponseCallback<Data>

    fun getDinningDetailsAPI(
        callback: ResponseCallback<Data>,
        id: String
    ) {
        this.callbackData = callback
        val requestAPIs =
            RetrofitRestClient.getRetrofit(context).create(DinningDetailEndPoint::class.java)
        getResponseData(
            requestAPIs.getDinningDetails(
                id,
                LocaleHelper.getLanguage(),
                "YOUR_SC_API_KEY",
                true
            )
        )
    }


    /**
     * Follows the same flow as getDinningDetailsAPI but uses EventDetailEndPoint, with eventId
     * passed as the last argument after the boolean.
     */
    fun getEventDetailsAPI(
        callback: ResponseCallback<Data>,
        id: String,
        eventId: String
    ) {
        this.callbackData = callback
        val requestAPIs =
            RetrofitRestClient.getRetrofit(context).create(EventDetailEndPoint::class.java)
        getResponseData(
            requestAPIs.getEventDetails(
                id,
                LocaleHelper.getLanguage(),
                "YOUR_SC_API_KEY",
                true, eventId
            )
        )
    }


    override fun onResponseSuccess(resultType: BaseResponseModel) {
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
