/*
 * Forwards each ViewPager page selection, by its position, to the fragment's onPageChange; scroll
 * and scroll-state callbacks are left empty.
 */
package com.belsalio.app.presentation.detail.eventDetail

import androidx.viewpager.widget.ViewPager

class CarouselPageChangeListener (private val fragment: EventDetailFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        fragment.onPageChange(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
