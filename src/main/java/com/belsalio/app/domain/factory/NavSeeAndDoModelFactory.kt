/*
 * Supplies NavSeeDoViewModel, built around the given SeeAndDoUseCase, to a ViewModelProvider.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsalio.app.domain.useCase.SeeAndDoUseCase
import com.belsalio.app.presentation.seeAndDo.viewModel.NavSeeDoViewModel

class NavSeeAndDoModelFactory(private val seeAndDoUseCase: SeeAndDoUseCase) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read; this factory must be used only for NavSeeDoViewModel.
        return NavSeeDoViewModel(seeAndDoUseCase) as T
    }
}
