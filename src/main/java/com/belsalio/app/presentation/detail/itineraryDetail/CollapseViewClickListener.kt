/*
 * Opens the gallery on a tap, but only while the app bar is fully expanded and the gallery list
 * holds at least two entries.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.view.View
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener

class CollapseViewClickListener(
    private val outer: ItineraryDataObserver,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (outer.fragment.appBarState != AppBarStateChangeListener.State.EXPANDED) return

        val list = outer.fragment.mGalleryList

        if (!list.isNullOrEmpty() && list.size > 1) outer.fragment.openGallery()
    }
}
