/*
 * Runs either a general smart search or a dining smart search, both answered with the same
 * response type, and delivers the response's data object to one shared callback. Each request
 * method replaces that callback before starting its call, so a response is reported to whichever
 * caller made the latest request.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.SmartSearchEndPoints
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.home.SmartDataModel
import com.belsalio.app.domain.model.dataModel.home.SmartResultModel
import com.belsalio.app.domain.model.dataModel.smartsearch.SimilarSearchRequest
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest

class SmartSearchRepository(context: Context) : BaseRepository<SmartDataModel>(context) {
    private lateinit var callbackData: ResponseCallback<SmartResultModel>

    fun getSmartList(body: SmartSearchRequest, callback: ResponseCallback<SmartResultModel>) {
        this.callbackData = callback
        getResponseData(
            RetrofitRestClient.getRetrofit(context).create(
                SmartSearchEndPoints::class.java
            ).callSmartSearchApi(body)
        )
    }

    fun getDiningSmartList(
        body: SimilarSearchRequest,
        callback: ResponseCallback<SmartResultModel>,
    ) {
        this.callbackData = callback
        getResponseData(
            RetrofitRestClient.getRetrofit(context).create(
                SmartSearchEndPoints::class.java
            ).callDiningSmartSearchApi(body)
        )
    }

    override fun onResponseSuccess(resultType: SmartDataModel) {
        // Only a null results field counts as no data. An empty results list is still delivered as
        // success, so zero items gives onSuccess with the data holding an empty list.
        if (resultType.data?.results == null) {
            onResponseFailure(Throwable(AppConstants.NO_DATA_FOUND))
        } else {
            callbackData.onSuccess(resultType.data)
        }
    }

    override fun onResponseFailure(throwable: Throwable) {
        // NO_DATA_FOUND raised by the success handler arrives here and, not being a
        // NoInternetException, reaches onFailure with that message.
        if (throwable is NoInternetException) callbackData.onNetworkError() else callbackData.onFailure(
            throwable.message
        )

    }

}
