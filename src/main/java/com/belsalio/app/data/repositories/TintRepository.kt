/*
 * Loads carousel items for a feed through TintEndPoints and delivers them to a ResponseCallback.
 * The request method stores the callback before starting the call, because both overrides read it.
 * A null or empty item list is rerouted into the failure path, so callers never get a success with
 * no items.
 */
package com.belsalio.app.data.repositories

import android.content.Context
import android.util.Log

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.data.networkService.endPoints.TintEndPoints
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.TintResponseModel

class TintRepository(context: Context) : BaseRepository<TintResponseModel>(context) {

    private lateinit var callbackData: ResponseCallback<List<CarouselItems>>

    fun getTintApi(feed_name: String,count_value: String,tags: String,callback: ResponseCallback<List<CarouselItems>>) {

        callbackData = callback
        val endPoints = RetrofitRestClient.getRetrofit(
            context
        ).create(TintEndPoints::class.java)
        val call = endPoints.getTintFeeds(feed_name,count_value,tags)
        getResponseData(call)
    }

    override fun onResponseSuccess(resultType: TintResponseModel) {
        Log.e(VADLog.TAG, "response = $resultType")
        // For example, data = [] becomes onFailure(AppConstants.NO_DATA_FOUND) rather than
        // onSuccess with an empty list.
        if (resultType.data.isNullOrEmpty()) {
            onResponseFailure(Throwable(AppConstants.NO_DATA_FOUND))
        } else
            callbackData.onSuccess(resultType.data)
    }


    /**
     * No-internet errors go to onNetworkError; any other throwable passes its message, which may
     * be null, to onFailure.
     */
    override fun onResponseFailure(throwable: Throwable) {
        if (throwable is NoInternetException) callbackData.onNetworkError()
        else callbackData.onFailure(throwable.message)
    }

}
