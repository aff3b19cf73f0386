/*
 * Builds NearMePagerViewModel for ViewModelProvider, passing it the favourites use case, the
 * hosting BaseActivity and seeAndDoUseCase.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.NearMeUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.nearMe.viewModel.NearMePagerViewModel

class NearMePagerViewModelFactory(
    private val favouritesUseCase: FavouritesUseCase,
    val activity:BaseActivity,
    val seeAndDoUseCase: NearMeUseCase,
    val smartSearchUseCase: SmartSearchUseCase
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; each call returns a new NearMePagerViewModel with an unchecked cast
     * to T. Its arguments are favouritesUseCase, activity and seeAndDoUseCase, in that order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NearMePagerViewModel(favouritesUseCase, activity,seeAndDoUseCase) as T
    }
}
