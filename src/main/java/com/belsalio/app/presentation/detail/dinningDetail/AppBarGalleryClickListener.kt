/*
 * Opens the fragment's gallery on click, only while its app bar is expanded.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View

import com.belsalio.app.presentation.common.listener.AppBarStateChangeListener

class AppBarGalleryClickListener (private val fragment: DinningDetailFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null, empty or single-item gallery, or a bar that is not expanded, makes the click do
        // nothing.
        if (fragment.appBarState == AppBarStateChangeListener.State.EXPANDED && !fragment.mGalleryList.isNullOrEmpty() && fragment.mGalleryList!!.size>1){
            fragment.openGallery()
        }
    }

}
