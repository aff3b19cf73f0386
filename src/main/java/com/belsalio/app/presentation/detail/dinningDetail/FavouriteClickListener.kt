/*
 * On each click, builds a carousel item from the fragment's current page data and passes it to the
 * fragment's favourite handler.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View

import com.belsalio.app.domain.model.dataModel.common.CarouselImage
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.home.CarouselItems

class FavouriteClickListener  (private val fragment: DinningDetailFragment,private val pageData: PageFieldsData): View.OnClickListener{
    override fun onClick(v: View?) {
        // The item takes its id and image URL from the fragment, and its like flag, name,
        // duration, location and content type from the page data.
        fragment.onFavouriteClick(CarouselItems(id = fragment.getItemId(),isLike = pageData.isLike,fields = CarouselItems.CarouselItemsFields(
            title = pageData.name,
            carouselImage = CarouselImage(CarouselImage.ImageValue(src = fragment.getImageUrl())),
            duration = pageData.duration,
            location = pageData.location,
            contentType = pageData.contentType
        )))
    }
}
