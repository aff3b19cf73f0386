/*
 * Builds a favourites record from either a carousel item or a smart-list item and passes it to the
 * favourites use case to add or remove. Both item shapes go through the same steps: skip items
 * without an id, pick an image by content type, derive a category from the first non-empty tag
 * list, then copy the remaining fields. The use case's list of all favourites is exposed once as
 * LiveData. Subclasses supply checkFavouritesData.
 */
package com.belsalio.app.presentation.common.viewModel

import androidx.lifecycle.LiveData
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.entities.event.CarousalItem
import com.belsalio.app.domain.useCase.FavouritesUseCase

abstract class FavouritesBaseViewModel(val favouritesUseCase: FavouritesUseCase) : BaseViewModel() {
    /**
     * Fetched once when the view model is constructed, so observers follow this one LiveData for
     * the view model's whole life.
     */
    val _favourites: LiveData<List<CarousalItem>> = favouritesUseCase.getAllFavouritesItems()

    abstract fun checkFavouritesData()

    fun dealWithFavouritesTable(item: CarouselItems) {
        // Items with a null id are silently ignored, and this check is what makes the id!! below
        // non-throwing.
        if (item.id != null) {
            val contentName = item.fields?.contentType?.fields?.taxonomyKey?.value

            // Logic to assign image for Favourites
            val imageUrl = run {
                // The content-type checks are case-sensitive substring tests, and "Itinerary" wins
                // over "Dining" if both appear. A null content type falls through to the carousel
                // image's src.
                if (contentName?.contains("Itinerary") == true) {
                    item.fields?.imageSmartCard()
                } else if (contentName?.contains("Dining") == true) {
                    item.fields?.imageMultiCard()
                } else {
                    item.fields?.carouselImage?.value?.src?.toString()
                }
            }

            // The item's current isLike value is passed to the use case with the rest of the
            // record.
            favouritesUseCase.addOrRemoveItemsToFavourites(
                CarousalItem(
                    item.id!!,
                    type = contentName,
                    title = item.fields?.title?.value,
                    category = getCategoryForCarouselItems(item),
                    image = imageUrl,
                    isLike = item.isLike,
                    location = item.fields?.location?.value,
                    eventDays = item.fields?.duration?.value
                )
            )
        }
    }

    /**
     * Gives smart-list items the same treatment as the carousel overload, and also copies urlSlug
     * into the record.
     */
    fun dealWithFavouritesTable(item: SmartListItems) {
        if (item.id != null) {
            val contentName = item.contentType

            // Only a lowercase "event" substring picks the banner image; a null content type uses
            // the listing image.
            val imageUrl = if (item.contentType?.contains("event") == true) {
                item.bannerImg()
            } else {
                item.smartImageForListing()
            }

            favouritesUseCase.addOrRemoveItemsToFavourites(
                CarousalItem(
                    id = item.id!!, type = contentName, title = item.name,
                    category = getCategoryForSmartList(item),
                    image = imageUrl,
                    isLike = item.isLike,
                    location = item.location,
                    eventDays = item.duration,
                    urlSlug = item.urlSlug
                )
            )
        }
    }

    /**
     * Uses the first activity type's taxonomy key, else the first suitableFor key, else an empty
     * string. A non-empty list whose first element lacks fields returns null rather than falling
     * through.
     */
    private fun getCategoryForCarouselItems(item: CarouselItems): String? {
        if ((item.fields?.activityType?.size ?: 0) > 0) {
            return item.fields?.activityType?.first()?.fields?.taxonomyKey?.value
        } else if ((item.fields?.suitableFor?.size ?: 0) > 0) {
            return item.fields?.suitableFor?.first()?.fields?.taxonomyKey?.value
        } else return ""
    }

    /**
     * Priority is cuisine, then activity, then suitable-for, then event categories, then eventType
     * or "". For example, empty cusineTags with activityTags ["Hiking"] gives "Hiking".
     */
    private fun getCategoryForSmartList(item: SmartListItems): String? {
        if ((item.cusineTags?.size ?: 0) > 0) {
            return item.cusineTags?.first()
        } else if ((item.activityTags?.size ?: 0) > 0) {
            return item.activityTags?.first()
        } else if ((item.suitableForTags?.size ?: 0) > 0) {
            return item.suitableForTags?.first()
        } else if ((item.eventCategories?.size ?: 0) > 0) {
            return item.eventCategories?.first()
        } else {
            return item.eventType ?: ""
        }
    }
}
