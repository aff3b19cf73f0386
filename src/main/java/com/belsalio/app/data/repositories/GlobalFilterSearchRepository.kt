/*
 * Runs the global search filter request and returns its JSON body unchanged. The callback is
 * stored before the call starts so that the onResponseSuccess and onResponseFailure overrides,
 * which receive the outcome of getResponseData, know which caller to notify.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.google.gson.JsonObject
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.SearchEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.globalSearch.GlobalSearchRequest

class GlobalFilterSearchRepository(context: Context) : BaseRepository<JsonObject>(context) {

    /**
     * Only the latest caller is kept, because each request overwrites this field.
     */
    private lateinit var callbackFilterData : ResponseCallback<JsonObject>

    fun getSerachFilters(body: GlobalSearchRequest, callback: ResponseCallback<JsonObject>){

        this.callbackFilterData = callback
        val endPoint: SearchEndPoint = RetrofitRestClient.getRetrofit(context).create(SearchEndPoint::class.java)
        getResponseData(endPoint.callSmartSearchForFilterApi(body))
    }

    override fun onResponseSuccess(resultType: JsonObject) {
        callbackFilterData.onSuccess(resultType)
    }

    override fun onResponseFailure(throwable: Throwable) {
        // A missing connection is reported through onNetworkError with no message. Every other
        // throwable becomes onFailure carrying its message, which may be null.
        when (throwable) {
            is NoInternetException -> {
                callbackFilterData.onNetworkError()
            }
            else -> {
                callbackFilterData.onFailure(throwable.message)
            }
        }
    }

}
