/*
 * On click, builds a CarouselItems from the fragment's current item and the page's fields and
 * passes it to the fragment's onFavouriteClick. The item carries the fragment's itemId and
 * imageUrl, plus the like flag, name, duration, location and content type from pageFields.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.view.View

import com.belsalio.app.domain.model.dataModel.common.CarouselImage
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.home.CarouselItems

class FavouriteClickListener (private val fragment: EventDetailFragment, private val pageFields: PageFieldsData)  : View.OnClickListener{
    override fun onClick(v: View?) {
        // The seven leading positional arguments are null, so only id, isLike and fields are
        // filled, with the image URL wrapped in a CarouselImage.
        fragment.onFavouriteClick(CarouselItems(null,null,null,null,null,null,null,
            id = fragment.itemId,isLike = pageFields.isLike,
            fields = CarouselItems.CarouselItemsFields(title = pageFields.name,duration = pageFields.duration, location = pageFields.location
                ,contentType = pageFields.contentType, carouselImage = CarouselImage(CarouselImage.ImageValue(fragment.imageUrl))))
        )
    }
}
