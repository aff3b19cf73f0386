/*
 * Serves two requests that share one response type: item details for an itinerary, and driving
 * directions from a source to a destination through waypoints. Each request saves its own
 * callback, and both land in the same overrides. The handlers therefore pick the receiver from
 * which callbacks are set and whether the reply carries data. The itinerary callback is cleared
 * once it is answered, but the directions callback stays set.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.DinningDetailEndPoint
import com.belsalio.app.data.networkService.endPoints.DirectionEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.resources.localization.LocaleHelper

class ItineraryRepositry(context: Context) : BaseRepository<BaseResponseModel>(context) {
    /**
     * Holds the pending itinerary caller, or null when no itinerary request is waiting. A null
     * here lets later responses fall through to the directions caller.
     */
    private var callbackData: ResponseCallback<Data>? = null
    private var routescallbackData: ResponseCallback<BaseResponseModel>? = null

    fun getItineraryDetailsAPI(callback: ResponseCallback<Data>, itemId: String) {
        callbackData = callback
        val itineraryApi: DinningDetailEndPoint = RetrofitRestClient.getRetrofit(context).create(DinningDetailEndPoint::class.java)
        getResponseData(itineraryApi.getDinningDetails(
            itemId,
            LocaleHelper.getLanguage(),
            "YOUR_API_KEY",
            true
        ))
    }

    fun getGoogleDirectionAPI(callback: ResponseCallback<BaseResponseModel>, source: String, destination: String, wayPoints: String) {
        routescallbackData = callback
        val itineraryApi: DirectionEndPoint = RetrofitRestClient.getRetrofit(context).create(DirectionEndPoint::class.java)
        getResponseData(itineraryApi.getDirectionDetails(
            source,
            destination,
            mode = "driving",
            wayPoints = wayPoints
        ))
    }

    override fun onResponseSuccess(resultType: BaseResponseModel) {
        // Responses without layout data come from the directions call, when one was made
        if (resultType.data != null || routescallbackData == null) {
            // The callback is read and cleared before use so a later response cannot answer it
            // twice. If no itinerary request is pending, it is null and the response is dropped.
            // For example, after only a directions request, a reply with non-null data ends here
            // and is not delivered.
            val callback = callbackData
            callbackData = null
            callback?.onSuccess(resultType.data)
        }else{
            routescallbackData?.onSuccess(resultType)
        }
    }

    override fun onResponseFailure(throwable: Throwable) {
        // A repository with no pending itinerary request reports to the directions caller.
        val callback = callbackData ?: routescallbackData
        // With both requests pending, the first failure goes to the itinerary caller and clears
        // it, and the next failure goes to the directions caller.
        if (callback === callbackData) callbackData = null
        when (throwable) {
            is NoInternetException -> {
                callback?.onNetworkError()
            }
            else -> {
                callback?.onFailure(throwable.message)
            }
        }
    }

}
