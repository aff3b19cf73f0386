/*
 * Builds the dining detail view model from the repository, use cases and activity passed to this
 * factory's constructor. A no-argument factory could not supply these dependencies, so this one
 * holds them and hands them to each new view model.
 */
package com.belsalio.app.presentation.detail.dinningDetail.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.data.repositories.DinningDetailsRepository
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.OperatingHoursUseCase
import com.belsalio.app.domain.useCase.SimilarSearchUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.domain.useCase.TripAdviserUseCase

/**
 * Factory Class
 */
class DinningDetailModelFactory(
    private val dinningDetailsRepository: DinningDetailsRepository,
    OperatingHoursUseCase: OperatingHoursUseCase,
    private val favouritesUseCase: FavouritesUseCase,
    private val searchUseCase: SmartSearchUseCase, private val similarSearchUseCase: SimilarSearchUseCase,
    private val activity: BaseActivity,
    private val tripAdviserUseCase: TripAdviserUseCase
) : ViewModelProvider.NewInstanceFactory() {


    /**
     * Stores the constructor parameter under the same capitalised name so it can be passed on to
     * the view model like the other dependencies.
     */
    private val OperatingHoursUseCase: OperatingHoursUseCase = OperatingHoursUseCase

    /**
     * Returns a new DinningDetailViewModel for any requested class and casts it to T without a
     * check. Each call builds a fresh instance, and the ViewModelProvider calls this only when its
     * store has no model for the key.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DinningDetailViewModel(
            dinningDetailsRepository,
            OperatingHoursUseCase,
            favouritesUseCase,
            searchUseCase,
            similarSearchUseCase,
            activity,
            tripAdviserUseCase
        ) as T
    }

}
