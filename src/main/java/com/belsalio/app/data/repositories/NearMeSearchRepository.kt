/*
 * Posts a smart-search request to the near-me endpoint and returns the raw JSON reply. It sends
 * the same SmartSearchRequest body type as FilterSearchRepository, but through NearMeEndPoint
 * instead of SmartSearchEndPoints. The callback is stored before the call so the overrides, which
 * receive the outcome, can reach it.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.NearMeEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest

class NearMeSearchRepository(context: Context) : BaseRepository<JsonObject>(context) {

    private lateinit var callbackFilterData : ResponseCallback<JsonObject>

    fun getSearchFilters(body: SmartSearchRequest, callback: ResponseCallback<JsonObject>){
        this.callbackFilterData = callback
        val endPoint: NearMeEndPoint = RetrofitRestClient.getRetrofit(context).create(NearMeEndPoint::class.java)

        getResponseData(endPoint.callSmartSearchForFilterApi(body))
    }

    override fun onResponseSuccess(resultType: JsonObject) {
        callbackFilterData.onSuccess(resultType)
    }

    override fun onResponseFailure(throwable: Throwable) {
        // Only a NoInternetException counts as a network error. Any other failure passes its
        // message, possibly null, to onFailure.
        if (throwable is NoInternetException) callbackFilterData.onNetworkError()
        else callbackFilterData.onFailure(throwable.message)
    }

}
