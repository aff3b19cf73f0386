/*
 * Exposes the saved favourites as LiveData and passes removals to FavouritesUseCase, either one
 * item or all at once.
 */
package com.belsalio.app.presentation.favourites.viewModel

import androidx.lifecycle.LiveData

import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.domain.model.entities.event.CarousalItem
import com.belsalio.app.domain.useCase.FavouritesUseCase

open class FavouritesViewModel(val favouritesUseCase: FavouritesUseCase) : BaseViewModel() {
    /**
     * Read once when the view model is built and held for its whole life.
     */
    val favourites: LiveData<List<CarousalItem>>
            = favouritesUseCase.getAllFavouritesItems()

    fun removeItemFromFavourites(item: CarousalItem) {
         // Only the item's id reaches the use case.
         favouritesUseCase.removeFavourites(item.id)
    }

    fun removeAll() {
        favouritesUseCase.removeAll()
    }
}
