/*
 * Click handler for the collapsing header image that opens the fragment's gallery only while its
 * app bar is fully expanded.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.view.View
import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener

class CollapseViewClickListener(private val detail: GalleryObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        if (detail.detailFragment.appBarState == AppBarStateChangeListener.State.EXPANDED) {
            detail.detailFragment.openGallery()
        }
    }
}
