/*
 * Passes an item string and a callback straight to EventsRepository.getEventsData, so events Data
 * arrives later through the callback.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.EventsRepository
import com.belsalio.app.domain.model.dataModel.common.Data
import retrofit2.http.Query

class EventsUseCase (private val eventsRepository: EventsRepository){
    /**
     * The item string is forwarded unchanged, with nothing added or checked here.
     */
    fun getEventData(@Query(value = "item", encoded = true) item: String,callback:ResponseCallback<Data>){
        return eventsRepository.getEventsData(item,callback)
    }

}
