/*
 * Supplies ReadMoreViewModel, built around the given FavouritesUseCase, to a ViewModelProvider.
 */
package com.belsalio.app.presentation.common.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsalio.app.domain.useCase.FavouritesUseCase

class ReadMoreModelFactory(private val favouritesUseCase: FavouritesUseCase) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so only ReadMoreViewModel may be requested.
        return ReadMoreViewModel(favouritesUseCase) as T
    }
}
