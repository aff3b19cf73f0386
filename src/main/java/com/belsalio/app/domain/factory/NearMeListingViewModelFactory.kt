/*
 * Builds NearMeListingViewModel for ViewModelProvider from the single NearMeUseCase given here.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.domain.useCase.NearMeUseCase
import com.belsalio.app.presentation.nearMe.viewModel.NearMeListingViewModel

class NearMeListingViewModelFactory(val nearMeUseCase: NearMeUseCase) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; a new NearMeListingViewModel is returned with an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NearMeListingViewModel(nearMeUseCase) as T
    }
}
