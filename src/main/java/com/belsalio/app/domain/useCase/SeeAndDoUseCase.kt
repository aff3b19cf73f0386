/*
 * Forwards an optional item string to SeeAndDoLandingRepository to load see-and-do Data, which
 * comes back through the callback.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.SeeAndDoLandingRepository
import com.belsalio.app.domain.model.dataModel.common.Data
import retrofit2.http.Query

class SeeAndDoUseCase (private val seeAndDoLandingRepository: SeeAndDoLandingRepository){
    fun getSeeAndDoData(@Query(value = "item", encoded = true) item: String?,callback:ResponseCallback<Data>){
        // A null item is passed through unchanged to the repository.
        return seeAndDoLandingRepository.getSeeAndDoData(item,callback)
    }

}
