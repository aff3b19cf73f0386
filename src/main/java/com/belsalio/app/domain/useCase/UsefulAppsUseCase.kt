/*
 * Loads useful-apps Data for an item string from UsefulAppsRepository and delivers it through the
 * callback.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.UsefulAppsRepository
import com.belsalio.app.domain.model.dataModel.common.Data
import retrofit2.http.Query

class UsefulAppsUseCase (private val usefulAppsRepository: UsefulAppsRepository){
    fun getUsefullData(@Query(value = "item", encoded = true) item: String,callback:ResponseCallback<Data>){
        // Unlike the see-and-do call, item must be non-null here.
        return usefulAppsRepository.getUsefullAppsData(item,callback)
    }

}
