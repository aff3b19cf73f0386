/*
 * Opens the gallery on a tap whenever the gallery list holds two or more entries, whatever the app
 * bar state.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.view.View

class GalleryIconClickListener(
    private val outer: ItineraryDataObserver,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = outer.fragment.mGalleryList

        if (!list.isNullOrEmpty() && list.size > 1) outer.fragment.openGallery()
    }
}
