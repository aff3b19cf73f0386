/*
 * Asks the use case for route data between a source, destination and waypoints, then publishes the
 * returned routes through LiveData. The request raises the progress flag and passes this view
 * model as the callback, and onSuccess clears the flag.
 */
package com.belsalio.app.presentation.detail.itineraryDetail.viewModel

import androidx.lifecycle.MutableLiveData

import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.domain.model.dataModel.base.BaseResponseModel
import com.belsalio.app.domain.model.dataModel.common.Routes
import com.belsalio.app.domain.useCase.ItineraryDetailUseCase

class ItineraryDayOneViewModel(private val itineraryDetailUseCase: ItineraryDetailUseCase):
    BaseViewModel(), ResponseCallback<BaseResponseModel> {
    var _routesData: MutableLiveData<List<Routes>> = MutableLiveData()

    fun getGoogleDirectionAPIData(source:String,destination:String,wayPoints:String){
        _showProgress.value = true
        itineraryDetailUseCase.getDirectionApiData(this,source,destination,wayPoints)
    }

    override fun onSuccess(result: BaseResponseModel?) {
        // A null result is ignored, so neither the progress flag nor the routes change.
        result?.let {
            _showProgress.value = false
            // LiveData's value setter only works on the main thread, so this callback has to
            // arrive there.
            _routesData.value = it.routes
        }
    }
}
