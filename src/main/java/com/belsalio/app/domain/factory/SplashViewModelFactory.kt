/*
 * Builds SplashViewModel for ViewModelProvider, passing it the splash use case and the search use
 * case held as globalSearchUseCase.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.domain.useCase.SearchUseCase
import com.belsalio.app.domain.useCase.SplashUseCase
import com.belsalio.app.presentation.splash.viewModel.SplashViewModel

class SplashViewModelFactory(
    private val splashUseCase: SplashUseCase,
    private val globalSearchUseCase: SearchUseCase
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored; each call returns a new SplashViewModel with an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SplashViewModel(splashUseCase, globalSearchUseCase) as T
    }
}
