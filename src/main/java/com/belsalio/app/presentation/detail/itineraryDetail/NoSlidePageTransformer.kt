/*
 * Keeps pages from sliding: each page is shifted back over its own swipe offset, and only the page
 * settled at position 0 is shown.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.view.View
import androidx.viewpager.widget.ViewPager

object NoSlidePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = page.width * -position
        if (position <= -1.0f || position >= 1.0f) {
            page.visibility = View.GONE
        } else if (position == 0.0f) {
            page.visibility = View.VISIBLE
        } else {
            page.visibility = View.GONE
        }
    }
}
