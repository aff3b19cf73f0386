/*
 * Builds ItineraryDetailViewModel for ViewModelProvider, handing it the itinerary and favourites
 * use cases and the BaseActivity this factory holds.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.ItineraryDetailUseCase
import com.belsalio.app.presentation.detail.itineraryDetail.viewModel.ItineraryDetailViewModel

class ItineraryDetailViewModelFactory(
    private val itineraryUseCase: ItineraryDetailUseCase,
    private val favouritesUseCase: FavouritesUseCase,
    private val activity: BaseActivity
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored: each call returns a new ItineraryDetailViewModel with an unchecked
     * cast to T, so this factory suits requests for that class only.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ItineraryDetailViewModel(itineraryUseCase,favouritesUseCase,activity) as T
    }
}
