/*
 * Fetches operating hours for a place id through OperatingHoursRepository and delivers ResultData
 * through the callback.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.OperatingHoursRepository
import com.belsalio.app.domain.model.dataModel.common.ResultData

class OperatingHoursUseCase  (private val operatingHoursRepository: OperatingHoursRepository) {
    fun callOperatingHoursApi(placeId:String,callback : ResponseCallback<ResultData>){
        // The repository takes the callback first and placeId second, the reverse of this method's
        // parameters.
        return operatingHoursRepository.getOperatingHoursData(callback,placeId)
    }
}
