/*
 * Exposes two itinerary calls on ItineraryRepositry: item detail Data, and a direction lookup from
 * a source to a destination through way points. Each one delivers its result through a callback.
 */
package com.belsalio.app.domain.useCase

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.data.repositories.ItineraryRepositry
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Data

class ItineraryDetailUseCase (private val itineraryRepositry: ItineraryRepositry){
    fun getItineraryData(callback : ResponseCallback<Data>,itemId:String){
        // The callback comes before itemId here, which matches the order the repository method
        // expects.
        return itineraryRepositry.getItineraryDetailsAPI(callback,itemId)

    }
    fun getDirectionApiData(callback: ResponseCallback<BaseResponseModel>, source:String, destination:String, wayPoints:String){
        return itineraryRepositry.getGoogleDirectionAPI(callback,source,destination,wayPoints)
    }

}
