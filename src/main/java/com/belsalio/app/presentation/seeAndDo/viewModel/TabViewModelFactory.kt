/*
 * Supplies view models by passing its four constructor arguments, including the activity, into a
 * new ItineraryViewModel.
 */
package com.belsalio.app.presentation.seeAndDo.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SeeAndDoUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase

class TabViewModelFactory(
    private val favouritesUseCase: FavouritesUseCase,
    val activity: BaseActivity,
    val seeAndDoUseCase: SeeAndDoUseCase,
    val smartSearchUseCase:SmartSearchUseCase
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is not consulted. Each call builds a new ItineraryViewModel and casts it to T
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ItineraryViewModel(
            favouritesUseCase,
            activity,
            seeAndDoUseCase,
            smartSearchUseCase
        )  as T
    }

}
