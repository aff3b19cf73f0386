/*
 * Runs two requests that share one response type, a similar-items search and an add-to-calendar
 * lookup, and routes each outcome to the matching callback. Each request method stores its own
 * callback, sets lastRequestWasCalendar and starts the call. The overridden handlers then deliver
 * the result. Success is routed by which list the response carries, checking results before years,
 * while failure is routed by the flag.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.data.networkService.endPoints.AddToCalenderEndPoints
import com.belsalio.app.data.networkService.endPoints.SimilarSearchEndPoints
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.common.CalanderRequest
import com.belsalio.app.domain.model.dataModel.home.CalenderYear
import com.belsalio.app.domain.model.dataModel.home.SmartDataModel
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.smartsearch.SimilarSearchRequest

class SimilarSearchRepository(context: Context) : BaseRepository<SmartDataModel>(context) {
    private var callbackData: ResponseCallback<List<SmartListItems>>? = null
    private var calendercallbackData: ResponseCallback<List<CalenderYear>>? = null
    /**
     * True after getAddToCalenderData and false after getSimilarListData; only onResponseFailure
     * reads it.
     */
    private var lastRequestWasCalendar = false

    fun getSimilarListData(
        body: SimilarSearchRequest,
        callback: ResponseCallback<List<SmartListItems>>,
    ) {
        this.callbackData = callback
        this.lastRequestWasCalendar = false
        val responseData = RetrofitRestClient.getRetrofit(context)
            .create(SimilarSearchEndPoints::class.java).callSimilarSearchApi(body)
        getResponseData(responseData)
    }

    fun getAddToCalenderData(
        body: CalanderRequest,
        callback: ResponseCallback<List<CalenderYear>>,
    ) {
        this.calendercallbackData = callback
        this.lastRequestWasCalendar = true
        val responseData =
            RetrofitRestClient.getRetrofit(context).create(AddToCalenderEndPoints::class.java)
                .callCalenderApi(body)
        getResponseData(responseData)
    }

    override fun onResponseSuccess(resultType: SmartDataModel) {

        if (resultType.data == null) {
            onResponseFailure(Throwable(AppConstants.NO_DATA_FOUND))
        } else
            if (!resultType.data!!.results.isNullOrEmpty()) {
                // Only the list is delivered, so the overall count travels on its first item. For
                // example, totalResults 42 with three items sets item 0's totalResults to 42.
                resultType.data!!.results!![0].totalResults = resultType.data!!.totalResults!!
                callbackData?.onSuccess(resultType.data!!.results)
            } else
                if (!resultType.data!!.years.isNullOrEmpty()) {
                    calendercallbackData?.onSuccess(resultType.data!!.years)
                } else {
                    // Neither list has entries, so the outcome is treated as a failure and routed
                    // by onResponseFailure.
                    onResponseFailure(Throwable(AppConstants.NO_DATA_FOUND))
                }

    }


    /**
     * Failures go to the callback of the most recently made request type, falling back to the
     * calendar callback when no similar-search callback is set.
     */
    override fun onResponseFailure(throwable: Throwable) {
        // For example, after a similar search and then a calendar request the flag is true, so a
        // failure skips callbackData and reaches calendercallbackData.
        try {
            if (callbackData != null && !lastRequestWasCalendar)
                if (throwable is NoInternetException) callbackData?.onNetworkError() else callbackData?.onFailure(
                    throwable.message
                )
            else if (calendercallbackData != null)
                if (throwable is NoInternetException) calendercallbackData?.onNetworkError() else calendercallbackData?.onFailure(
                    throwable.message
                )
        } catch (exception: Exception) {
            // An exception thrown from a callback is logged here instead of propagating out of the
            // failure handler.
            VADLog.error(exception)
        }

    }

}
