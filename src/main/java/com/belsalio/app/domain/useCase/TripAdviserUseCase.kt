/*
 * Looks up one location's TripAdviserDetail through TripAdviserRepository, passing the location id
 * and the callback in the same order. The detail comes back through the callback and is not
 * returned.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.TripAdviserRepository
import com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail

class TripAdviserUseCase (private val tripAdviserRepository: TripAdviserRepository) {
    fun callTripAdviserApi(locationId:String,callback : ResponseCallback<TripAdviserDetail>){
        return tripAdviserRepository.getTripAdviserDetail(locationId,callback)
    }
}
