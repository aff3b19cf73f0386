/*
 * Supplies BannerDetailsViewModel, built around the given BannerUseCase, to a ViewModelProvider.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsalio.app.domain.useCase.BannerUseCase
import com.belsalio.app.presentation.more.viewModel.BannerDetailsViewModel

class BannerDetailsFactory(private val bannerUseCase: BannerUseCase) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so this factory must only be asked for BannerDetailsViewModel.
        return BannerDetailsViewModel(bannerUseCase) as T
    }
}
