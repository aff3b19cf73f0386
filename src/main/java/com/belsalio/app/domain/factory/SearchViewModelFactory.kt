/*
 * Builds SearchViewModel for ViewModelProvider from the search and favourites use cases and a
 * plain Activity rather than a BaseActivity.
 */
package com.belsalio.app.domain.factory

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.domain.useCase.SearchUseCase
import com.belsalio.app.presentation.search.viewModel.SearchViewModel

class SearchViewModelFactory(
    private val searchUseCase: SearchUseCase,
    private val favouritesUseCase: FavouritesUseCase,
    private val activity: Activity
) : ViewModelProvider.NewInstanceFactory(){
    /**
     * modelClass is ignored; each call returns a new SearchViewModel with an unchecked cast to T,
     * keeping the constructor's argument order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(searchUseCase, favouritesUseCase,activity) as T
    }
}
