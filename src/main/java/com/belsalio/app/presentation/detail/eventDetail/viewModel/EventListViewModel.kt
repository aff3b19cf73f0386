/*
 * Holds smart-list items in LiveData and marks each liked when its id is in the favourites list of
 * FavouritesBaseViewModel.
 */
package com.belsalio.app.presentation.detail.eventDetail.viewModel

import androidx.lifecycle.MutableLiveData

import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel

class EventListViewModel(favouritesUseCase: FavouritesUseCase) :
    FavouritesBaseViewModel(favouritesUseCase) {

    var _data = MutableLiveData<List<SmartListItems>>()
    var itemId = ""
    fun loadData(result: List<SmartListItems>) {
        if (!result.isNullOrEmpty()) {
            _data.value = result
        }
    }


    override fun checkFavouritesData() {
        // Needs both lists loaded; favourite ids 1 and 3 mark items 1, 2, 3 as true, false, true.
        if (_favourites.value != null && _data.value != null) {
            _data.value?.forEach {
                val result =
                    _favourites.value?.find { itemValue -> itemValue.id == it.id }
                it.isLike = result != null
            }
            // Re-setting the same list notifies observers of the in-place isLike changes.
            _data.value = _data.value
        }
    }

}
