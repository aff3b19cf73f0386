/*
 * Builds NavMoreViewModel for ViewModelProvider, passing it the more-landing and favourites use
 * cases held by this factory.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.MoreLandingUseCase
import com.belsalio.app.presentation.more.viewModel.NavMoreViewModel

class NavMoreModelFactory(
    private val moreLandingUseCase: MoreLandingUseCase,
    private val favouritesUseCase: FavouritesUseCase
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; each call returns a new NavMoreViewModel with an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NavMoreViewModel(moreLandingUseCase, favouritesUseCase) as T
    }
}
