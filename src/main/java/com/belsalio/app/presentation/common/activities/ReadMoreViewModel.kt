/*
 * Holds one page's data for display and keeps its isLike flag in step with the favourites list
 * kept by the base view model, both when the data arrives and when favourites change.
 */
package com.belsalio.app.presentation.common.activities

import androidx.lifecycle.MutableLiveData
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.useCase.FavouritesUseCase
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel

class ReadMoreViewModel(favouritesUseCase: FavouritesUseCase) : FavouritesBaseViewModel(favouritesUseCase) {

    var _data: MutableLiveData<PageFieldsData> = MutableLiveData()
    var itemId = ""

    /**
     * The flag is set here only if favourites have already loaded; otherwise the data is published
     * unchanged and checkFavouritesData sets the flag once favourites arrive.
     */
    fun showFav(result: PageFieldsData, itemIds: String) {
        itemId = itemIds
        if (_favourites.value != null) {
            val fav = _favourites.value!!.find {
                it.id == itemId
            }
            result.isLike = fav != null
        }
        _data.value = result
    }

    override fun checkFavouritesData() {
        if (_favourites.value != null && _data.value != null) {
            val data = _data.value
            val fav = _favourites.value!!.find {
                it.id == itemId
            }
            data?.isLike = fav != null
            _data.value = data
        }
    }
}
