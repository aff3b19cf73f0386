package com.belsalio.app.presentation.common.listener

import android.widget.ImageView
import android.widget.TextView

import com.belsalio.app.domain.model.dataModel.home.SmartListItems

/**
 * Only the item is required. The image, title, favourite and text views may be null.
 */
interface ICarouselItemsClickListerener {
    fun onItemClick(
        item: SmartListItems,
        image: ImageView?,
        title: TextView?,
        fab: ImageView?,
        text: TextView?
    )
}
