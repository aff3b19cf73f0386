/*
 * Wraps FavouritesRepository for the favourites list. Reads come back as LiveData. A single toggle
 * method adds or removes a CarousalItem depending on its isLike flag, and it sends a wishlist
 * analytics event on each add.
 */
package com.belsalio.app.domain.useCase

import androidx.lifecycle.LiveData
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.data.repositories.FavouritesRepository
import com.belsalio.app.domain.model.entities.event.CarousalItem

class FavouritesUseCase(private val favouritesRepository: FavouritesRepository) {
    fun getAllFavouritesItems(): LiveData<List<CarousalItem>> {
        return favouritesRepository.getFavourites()
    }

    fun addOrRemoveItemsToFavourites(item: CarousalItem) {
        // A null or false isLike means the item is not yet a favourite, so it is added. A true
        // value means it already is one, so it is removed by its id.
        item.isLike.let {
            if (it == null) {
                favouritesRepository.addFavourites(item)
                HandleAnalyticsEvent.sendAddToWishListEvent()
            } else {
                item.isLike?.let { like ->
                    if (like) {
                        removeFavourites(item.id)
                    } else {
                        favouritesRepository.addFavourites(item)
                        HandleAnalyticsEvent.sendAddToWishListEvent()
                    }
                } ?: kotlin.run { throw NullPointerException() }
            }
        }
    }

    fun removeFavourites(id: String) {
        favouritesRepository.removeFavourites(id)
    }

    fun removeAll() {
        favouritesRepository.removeAll()
    }

}
