/*
 * Fetches a detail for a location id, publishes it through tripDetailData and records the outcome
 * in three 0/1 flags. Each callback then calls the abstract checkIfAllApisCalled, so the subclass
 * can decide whether all of its requests have finished. isTripAdviserApiCalled tells the subclass
 * whether this request was made at all.
 */
package com.belsalio.app.presentation.common.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsalio.app.corePlatform.globals.callbacks.ResponseCallback
import com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.TripAdviserUseCase

abstract class TripAdvisorViewModel(
    val tripAdviserUseCase: TripAdviserUseCase,
    favouritesUseCase: FavouritesUseCase
) : FavouritesBaseViewModel(favouritesUseCase) {

    /**
     * Set to true only when a non-empty location id was sent.
     */
    protected var isTripAdviserApiCalled = false
    /**
     * Exactly one of these three flags becomes 1, set by whichever callback fires for the current
     * request.
     */
    protected var tripAdviserScucceed = 0
    protected var tripAdviserFailure = 0
    protected var tripAdviserNetworkFailure = 0
    private val _tripDetailData = MutableLiveData<TripAdviserDetail>()
    val tripDetailData: LiveData<TripAdviserDetail>
        get() = _tripDetailData

    abstract fun checkIfAllApisCalled()

    fun callTripAdvisorApi(locationId: String?) {
        // Flags are reset before every request so an outcome from an earlier call is not counted
        // again.
        tripAdviserScucceed = 0
        tripAdviserFailure = 0
        tripAdviserNetworkFailure = 0
        isTripAdviserApiCalled = false
        // For a null or empty id no request is sent and checkIfAllApisCalled is not invoked from
        // here.
        if (!locationId.isNullOrEmpty()) {
            isTripAdviserApiCalled = true
            tripAdviserUseCase.callTripAdviserApi(locationId,
                object : ResponseCallback<TripAdviserDetail> {

                    override fun onNetworkError() {
                        tripAdviserNetworkFailure = 1
                        checkIfAllApisCalled()
                    }

                    override fun onSuccess(t: TripAdviserDetail?) {
                        tripAdviserScucceed = 1
                        // A null success body keeps the previous value but still counts as a
                        // success.
                        t?.let { _tripDetailData.value = it }
                        checkIfAllApisCalled()
                    }

                    override fun onFailure(message: String?) {
                        tripAdviserFailure = 1
                        checkIfAllApisCalled()
                    }
                })
        } else {
            isTripAdviserApiCalled = false
        }
    }
}
