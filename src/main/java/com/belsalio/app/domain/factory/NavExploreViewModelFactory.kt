/*
 * Builds NavExploreViewModel for ViewModelProvider from the explore repository and the search,
 * tint, favourites and smart search use cases this factory receives.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.data.repositories.ExploreRepository
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SearchUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.domain.useCase.TintUseCase
import com.belsalio.app.presentation.home.viewModel.NavExploreViewModel

class NavExploreViewModelFactory(
    private val exploreRepository: ExploreRepository,
    private val globalSearchUseCase: SearchUseCase,
    private val favouritesUseCase: FavouritesUseCase,
    private val tintRepository: TintUseCase,
    private val searchUseCase:SmartSearchUseCase
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; each call makes a new NavExploreViewModel cast unchecked to T. The
     * arguments put tintRepository ahead of favouritesUseCase, unlike this constructor, so keep
     * them matched to NavExploreViewModel's parameters when either changes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NavExploreViewModel(
            exploreRepository,
            globalSearchUseCase,
            tintRepository,
            favouritesUseCase,
            searchUseCase
        ) as T
    }
}
