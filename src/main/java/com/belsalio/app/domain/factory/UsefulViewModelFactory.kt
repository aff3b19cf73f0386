/*
 * Supplies UsefulAppsViewModel, built around the given UsefulAppsUseCase, to a ViewModelProvider.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsalio.app.domain.useCase.UsefulAppsUseCase
import com.belsalio.app.presentation.usefullapps.viewModel.UsefulAppsViewModel

class UsefulViewModelFactory(private val usefulAppsUseCase: UsefulAppsUseCase) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast means callers must ask for UsefulAppsViewModel and nothing else.
        return UsefulAppsViewModel(usefulAppsUseCase) as T
    }
}
