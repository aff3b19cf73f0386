/*
 * Builds an EventListViewModel around the given FavouritesUseCase for any requested class, since
 * create never reads modelClass.
 */
package com.belsalio.app.presentation.detail.eventDetail.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsalio.app.domain.useCase.FavouritesUseCase

class EventListViewModelFactory(private val favouritesUseCase: FavouritesUseCase) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EventListViewModel(favouritesUseCase) as T
    }
}
