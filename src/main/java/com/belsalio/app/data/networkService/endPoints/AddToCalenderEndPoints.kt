/*
 * Declares a Retrofit POST that sends a calendar request as the JSON body and emits the parsed
 * SmartDataModel once through an RxJava Single.
 */
package com.belsalio.app.data.networkService.endPoints

import com.belsalio.app.domain.model.dataModel.common.CalanderRequest
import com.belsalio.app.domain.model.dataModel.home.SmartDataModel

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface AddToCalenderEndPoints {

    @POST("dct-ad/event/v1/add-to-calendar")
    fun callCalenderApi(@Body data: CalanderRequest?): Single<SmartDataModel>

}
