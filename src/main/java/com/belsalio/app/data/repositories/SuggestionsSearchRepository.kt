/*
 * Fetches search suggestions for a query, language and result limit through SearchEndPoint and
 * reports them to one ResponseCallback. The public method stores the callback, builds the Retrofit
 * call and starts it with getResponseData. The two overrides then forward the suggestion list, a
 * network error or a failure message to that stored callback.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.SearchEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.globalSearch.SuggestionsSearch

class SuggestionsSearchRepository(context: Context) :
    BaseRepository<BaseResponseModel>(context) {

    /**
     * This field is replaced on every request, so only the latest caller's callback receives
     * results.
     */
    private lateinit var callbackData: ResponseCallback<List<SuggestionsSearch>>

    fun getLayoutDetailsAPI(q:String,lang:String,limit:Int,callback: ResponseCallback<List<SuggestionsSearch>>) {
        callbackData = callback
        val endPoints = RetrofitRestClient.getRetrofit(
            context
        ).create(SearchEndPoint::class.java)
        val call = endPoints.getSuggestionsSearch(q,lang,limit)
        getResponseData(call)
    }

    override fun onResponseSuccess(resultType: BaseResponseModel) {
        // A response whose data object is missing yields onSuccess(null) rather than a failure.
        callbackData.onSuccess(resultType.data?.suggestionsList)
    }

    override fun onResponseFailure(throwable: Throwable) {
        if (throwable is NoInternetException) callbackData.onNetworkError()
        else callbackData.onFailure(throwable.message)
    }

}
