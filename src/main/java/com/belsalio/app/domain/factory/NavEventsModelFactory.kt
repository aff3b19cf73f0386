/*
 * Builds NavEventViewModel for ViewModelProvider from the favourites, events and smart search use
 * cases plus the hosting BaseActivity passed in here.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.domain.useCase.EventsUseCase
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SmartSearchUseCase
import com.belsalio.app.presentation.events.viewModel.NavEventViewModel

class NavEventsModelFactory(
    private val favouritesUseCase: FavouritesUseCase,
    val activity:BaseActivity,
    val eventsUseCase: EventsUseCase,
    val smartSearchUseCase: SmartSearchUseCase
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and a new NavEventViewModel is returned with an unchecked cast to T.
     * Arguments keep the constructor's order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NavEventViewModel(favouritesUseCase,activity,eventsUseCase,smartSearchUseCase) as T
    }
}
