/*
 * Opens the fragment's gallery on click when it holds at least two items, whatever the app-bar
 * state.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View

class GalleryClickListener(private val fragment: DinningDetailFragment) : View.OnClickListener{
   override fun onClick(v: View?) {
       if (!fragment.mGalleryList.isNullOrEmpty() && fragment.mGalleryList!!.size>1){
           fragment.openGallery()
       }
    }
}
