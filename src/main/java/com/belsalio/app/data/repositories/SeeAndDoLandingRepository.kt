/*
 * Fetches the See and Do layout for a given item in the current language and hands the response's
 * data object, unchanged, to the caller. getSeeAndDoData records the callback before starting the
 * call because both overridden response handlers report to it.
 */
package com.belsalio.app.data.repositories

import android.content.Context

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.internet.NoInternetException
import com.belsalio.app.data.networkService.endPoints.SeeAndDoEndPoint
import com.belsalio.app.data.networkService.retrofit.RetrofitRestClient
import com.belsalio.app.data.repositories.base.BaseRepository
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Data
import com.belsalio.app.resources.localization.LocaleHelper

class SeeAndDoLandingRepository(context: Context) : BaseRepository<BaseResponseModel>(context) {

    private lateinit var callbackData: ResponseCallback<Data>

    /**
     * item may be null and is forwarded as is; the language is read from LocaleHelper at call
     * time.
     */
    fun getSeeAndDoData(item: String?, callback: ResponseCallback<Data>) {
        this.callbackData = callback
        // The endpoint's leading flag keeps its default value
        val responseData = RetrofitRestClient.getRetrofit(context)
            .create(SeeAndDoEndPoint::class.java)
            .getSeeAndDoLayout(
                item = item,
                language = LocaleHelper.getLanguage(), apiKey = "YOUR_SITECORE_API_KEY"
            )
        getResponseData(responseData)
    }

    override fun onResponseSuccess(resultType: BaseResponseModel) {
        callbackData.onSuccess(resultType.data)
    }


    override fun onResponseFailure(throwable: Throwable) {
        // Network loss is reported apart from other failures, which carry only the throwable's
        // message.
        if (throwable is NoInternetException) callbackData.onNetworkError() else callbackData.onFailure(
            throwable.message
        )
    }

}
