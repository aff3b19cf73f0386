/*
 * Click handler for the gallery icon that always opens the fragment's gallery.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.view.View

class GalleryIconClickListener(private val detail: GalleryObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        detail.detailFragment.openGallery()
    }
}
