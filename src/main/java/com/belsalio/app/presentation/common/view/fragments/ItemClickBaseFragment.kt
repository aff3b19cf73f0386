/*
 * Both click callbacks choose a ScreenEnums target from the card's content type and pass it to
 * openDetail. openDetail packs the screen, item id, cached image, transition name, event slug and
 * like flag into a Bundle, then starts DetailActivity. It adds a scene transition only when an
 * image view was passed.
 */
package com.belsalio.app.presentation.common.view.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.belsalio.app.presentation.detail.DetailActivity

/**
 * A tapped carousel or smart-list card opens its detail screen: itineraries and events (with a
 * slug) their own, everything else the dining detail. The card's image (and favourite icon) are
 * shared with the detail screen.
 */
abstract class ItemClickBaseFragment : BaseFragment(), IItemClickListerener,
    ICarouselItemsClickListerener {

    override fun onItemClick(
        item: CarouselItems, image: ImageView?, title: TextView?, fab: ImageView?, text: TextView?
    ) {
        // A null anywhere along this chain gives null, which leads to DINNING_DETAIL.
        val contentType = item.fields?.contentType?.fields?.taxonomyKey?.value
        val screen = when {
            // Here a substring match, ignoring case, is enough; carousel cards never reach
            // EVENT_DETAIL.
            contentType?.contains(AppConstants.ITINERARY_CONTENT_TYPE, true) == true -> ScreenEnums.ITINERARY_DETAIL
            else -> ScreenEnums.DINNING_DETAIL
        }
        // Carousel cards send no event id and no cached image.
        openDetail(screen, item.id, null, item.isLike, image, fab)
    }

    override fun onItemClick(
        item: SmartListItems, image: ImageView?, title: TextView?, fab: ImageView?, text: TextView?
    ) {
        // A card without a content type opens nothing.
        if (item.contentType.isNullOrEmpty()) return
        val screen = when {
            // Unlike the carousel case, the whole content type must equal the constant, ignoring
            // case.
            item.contentType.equals(AppConstants.ITINERARY_CONTENT_TYPE, true) -> ScreenEnums.ITINERARY_DETAIL
            // An event card missing its id or its urlSlug falls back to the dining detail.
            item.contentType.equals(AppConstants.EVENT_CONTENT_TYPE, true) && item.id != null && item.urlSlug != null -> ScreenEnums.EVENT_DETAIL
            else -> ScreenEnums.DINNING_DETAIL
        }
        // The slug travels as the event id only for the event screen.
        val eventId = if (screen == ScreenEnums.EVENT_DETAIL) item.urlSlug else null
        openDetail(screen, item.id, eventId, item.isLike, image, fab, item.visibleImage)
    }

    private fun openDetail(
        screen: ScreenEnums, itemId: String?, eventId: String?, isLike: Boolean,
        image: ImageView?, fab: ImageView?, cachedImage: String? = null
    ) {
        val bundle = Bundle()
        bundle.putInt(AppConstants.SCREEN_ID, screen.value)
        bundle.putString(AppConstants.KEY_ITEM_ID, itemId)
        bundle.putString(AppConstants.KEY_CACHED_IMAGE, cachedImage)
        // Null when no image view was passed; the key is then stored with a null value.
        bundle.putString(AppConstants.KEY_ITEM_TRANSITION_NAME, image?.transitionName)
        // When there is no event id, the key is left out of the bundle entirely.
        eventId?.let { bundle.putString(AppConstants.KEY_EVENT_ID, it) }
        bundle.putBoolean(AppConstants.KEY_IS_LIKE, isLike)
        if (image != null) {
            // A view without a transition name cannot be a shared element, so it is dropped. For
            // example, a named image with an unnamed fab gives one pair.
            val shared = listOfNotNull(image, fab).filter { it.transitionName != null }
                .map { Pair.create<View, String>(it, it.transitionName) }
            UINavigationUtil.launchActivity(
                this, activity, DetailActivity::class.java, bundle,
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *shared.toTypedArray())
            )
        } else {
            // Without an image, the activity starts with no options, so there is no shared-element
            // animation.
            UINavigationUtil.launchActivity(activity, DetailActivity::class.java, bundle)
        }
    }
}
