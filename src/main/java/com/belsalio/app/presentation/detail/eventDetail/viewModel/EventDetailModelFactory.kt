/*
 * Builds EventDetailViewModel for ViewModelProvider, passing it the dining repository, the
 * favourites, smart search and similar search use cases, and the hosting activity given to this
 * factory.
 */
package com.belsalio.app.presentation.detail.eventDetail.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.data.repositories.DinningDetailsRepository
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SimilarSearchUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase

@Suppress("UNCHECKED_CAST")
class EventDetailModelFactory constructor(
    private val dinningDetailsRepository: DinningDetailsRepository,
    private val favouritesUseCase: FavouritesUseCase,
    private val searchUseCase: SmartSearchUseCase,
    private val similarSearchUseCase: SimilarSearchUseCase,
    private val activity: BaseActivity
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored, so this factory fits only EventDetailViewModel requests;
        // any other type gets this object anyway and fails once treated as that type.
        return EventDetailViewModel(dinningDetailsRepository,favouritesUseCase,searchUseCase,similarSearchUseCase,activity) as T
    }
}
