/*
 * Item-click callback for CarouselItems, passing the item plus optional image, title, favourite
 * and text views.
 */
package com.belsalio.app.presentation.common.listener

import android.widget.ImageView
import android.widget.TextView

import com.belsalio.app.domain.model.dataModel.home.CarouselItems

interface IItemClickListerener {
    fun onItemClick(
        item: CarouselItems,
        image: ImageView?,
        title: TextView?,
        fab: ImageView?,
        text: TextView?
    )
}
