/*
 * Sends a smart-search request for filter data and passes the raw JSON reply to one callback
 * supplied by the caller. getSearchFilters stores the callback, builds the endpoint from the
 * shared Retrofit client and hands the call to getResponseData. The two overrides then route the
 * outcome to that callback.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.SmartSearchEndPoints
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.smartsearch.SmartSearchRequest

class FilterSearchRepository(context: Context) : BaseRepository<JsonObject>(context) {

    /**
     * Set by getSearchFilters. A response arriving before that throws
     * UninitializedPropertyAccessException, and a second request replaces the first caller.
     */
    private lateinit var callbackFilterData : ResponseCallback<JsonObject>

    fun getSearchFilters(body: SmartSearchRequest, callback: ResponseCallback<JsonObject>){
        this.callbackFilterData = callback
        val endPoint: SmartSearchEndPoints = RetrofitRestClient.getRetrofit(context).create(SmartSearchEndPoints::class.java)
        getResponseData(endPoint.callSmartSearchForFilterApi(body))
    }

    override fun onResponseSuccess(response: JsonObject) {
        callbackFilterData.onSuccess(response)
    }

    override fun onResponseFailure(throwable: Throwable) {
        if (throwable is NoInternetException) callbackFilterData.onNetworkError()
        else callbackFilterData.onFailure(throwable.message)
    }

}
