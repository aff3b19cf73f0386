/*
 * Supplies an ItineraryDayOneViewModel built on the given ItineraryDetailUseCase for any requested
 * ViewModel class, since create never reads modelClass at all.
 */
package com.belsalio.app.presentation.detail.itineraryDetail.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsalio.app.domain.useCase.ItineraryDetailUseCase

class ItineraryAboutViewModelFactory(private val itineraryDetailUseCase: ItineraryDetailUseCase) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ItineraryDayOneViewModel(itineraryDetailUseCase) as T
    }
}
