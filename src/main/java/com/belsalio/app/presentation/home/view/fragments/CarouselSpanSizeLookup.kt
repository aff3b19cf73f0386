/*
 * Makes positions 0, 3, 6 and so on span both grid rows.
 */
package com.belsalio.app.presentation.home.view.fragments

import androidx.recyclerview.widget.GridLayoutManager

class CarouselSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position % 3 == 0) 2 else 1
    }
}
