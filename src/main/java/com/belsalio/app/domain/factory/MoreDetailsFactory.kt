/*
 * Supplies MoreDetailsViewModel, built around the given MoreGrideDetailsuseCase, to a
 * ViewModelProvider.
 */
package com.belsalio.app.domain.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsalio.app.domain.useCase.MoreGrideDetailsuseCase
import com.belsalio.app.presentation.more.viewModel.MoreDetailsViewModel

class MoreDetailsFactory(private val moreGrideDetailsuseCase: MoreGrideDetailsuseCase) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass names, a MoreDetailsViewModel is built, so only that class may be
        // requested.
        return MoreDetailsViewModel(moreGrideDetailsuseCase) as T
    }
}
