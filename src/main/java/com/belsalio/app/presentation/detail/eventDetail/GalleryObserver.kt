/*
 * Watches the event's gallery list and, when it holds more than one image, stores it on
 * EventDetailFragment and shows the gallery icon. It then gives both the icon and the collapsing
 * header image click listeners that open the gallery, passing itself so they reach the fragment.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.norrito.android.R

class GalleryObserver(val detailFragment: EventDetailFragment) : Observer<List<Gallery>?> {
    override fun onChanged(galleryList: List<Gallery>?) {
        // Null, empty or single-item lists do nothing, so the icon keeps whatever visibility it
        // already had.
        if (galleryList?.isNullOrEmpty() == false && galleryList.size > 1) {
            detailFragment.mGalleryList=galleryList
            detailFragment.requireView().findViewById<AppCompatImageView>(R.id.iv_galler).visibility = View.VISIBLE
            detailFragment.requireView().findViewById<AppCompatImageView>(R.id.iv_galler)
                .setOnClickListener(
                    GalleryIconClickListener(this))

            detailFragment.requireView().findViewById<ImageView>(R.id.img_collapse_view)
                .setOnClickListener(CollapseViewClickListener(this))
        }
    }
}
