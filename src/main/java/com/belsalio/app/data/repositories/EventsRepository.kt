/*
 * Requests the events layout for an item and reports its Data through a ResponseCallback.
 * getEventsData stores the callback, builds EventsEndPoint from the shared Retrofit client and
 * passes the call to BaseRepository.getResponseData, whose result hooks are overridden here.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.EventsEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.resources.localization.LocaleHelper

class EventsRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {

    private lateinit var callbackData: ResponseCallback<Data>

    fun getEventsData(
        item: String,
        callback: ResponseCallback<Data>
    ) {
        this.callbackData = callback
        val requestAPIs = RetrofitRestClient.getRetrofit(context).create(EventsEndPoint::class.java)
        // Here the boolean is the first argument and the item the second, an order set by the
        // signature of getEventsLayout.
        getResponseData(
            requestAPIs.getEventsLayout(
                true,
                item,
                LocaleHelper.getLanguage(),
                "YOUR_SC_API_KEY"
            )
        )
    }

    override fun onResponseSuccess(resultType: BaseResponseModel) {
        // Forwards data as received, without the null-to-failure step used in the other
        // repositories.
        callbackData.onSuccess(resultType.data)
    }

    override fun onResponseFailure(throwable: Throwable) {
        // A NoInternetException goes to onNetworkError. Any other error goes to onFailure with its
        // message, which may be null.
        if (throwable is NoInternetException) callbackData.onNetworkError() else {
            callbackData.onFailure(throwable.message)
        }
    }
}
