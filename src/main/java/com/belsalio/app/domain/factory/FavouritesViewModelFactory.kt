/*
 * Supplies FavouritesViewModel, built around the given FavouritesUseCase, to a ViewModelProvider.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.presentation.favourites.viewModel.FavouritesViewModel

class FavouritesViewModelFactory(private val favouritesUseCase: FavouritesUseCase) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The result is cast unchecked to T, so callers must request FavouritesViewModel.
        return FavouritesViewModel(favouritesUseCase) as T
    }
}
