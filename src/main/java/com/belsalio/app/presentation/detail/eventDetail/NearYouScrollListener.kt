/*
 * Each scroll event recomputes the near-you card's slide and width from how much of the card is on
 * screen, using the fragment's `scrollBounds` rect as a shared output buffer. The timer layout is
 * hidden while the card is partly visible and shown again once the card leaves the screen. Every
 * value is read through `outer.fragment` and its `nearYouBinding`, so that binding must be set
 * whenever this listener can fire.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.norrito.android.R

/**
 * Slides and narrows the near-you card while it is only partly visible,
 * and toggles the timer layout depending on the card's visibility.
 */
class NearYouScrollListener(outer: NearYouDataObserver) :
    NestedScrollView.OnScrollChangeListener {
    private val outer: NearYouDataObserver = outer
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // `getLocalVisibleRect` writes the card's visible area into `scrollBounds` and returns
        // false when none of the card is on screen.
        if (outer.fragment.nearYouBinding!!.root.getLocalVisibleRect(outer.fragment.scrollBounds)) {
            // A visible height at least equal to the measured height means the card is fully
            // shown, so the slide and narrowing are undone.
            if (outer.fragment.scrollBounds == null || outer.fragment.scrollBounds!!.height() >= outer.fragment.nearYouBinding!!.root.measuredHeight) {
                outer.fragment.nearYouBinding!!.mainDarkLayout.translationY = 0f
                outer.fragment.nearYouBinding!!.mainDarkLayout.scaleX = 1F
            } else {
                // The slide grows with the hidden fraction of the card. For example, a 400px card
                // with 100px visible is 0.75 hidden, so the dark layout moves up by 0.75 × (its
                // height + the `_80dp` dimension).
                outer.fragment.nearYouBinding!!.mainDarkLayout.translationY =
                    (-(outer.fragment.nearYouBinding!!.mainDarkLayout.measuredHeight + outer.fragment.resources.getDimension(
                        R.dimen._80dp
                    )) * ((outer.fragment.nearYouBinding!!.root.measuredHeight - outer.fragment.scrollBounds!!.height()).toFloat() / outer.fragment.nearYouBinding!!.root.measuredHeight))
                // Width scales from 0.9 when nothing is visible to 1.0 when fully visible. For
                // example, 100/400 visible gives 0.9 + 0.025 = 0.925.
                outer.fragment.nearYouBinding!!.mainDarkLayout.scaleX =
                    (.9f + (.1f * (outer.fragment.scrollBounds!!.height()
                        .toFloat() / outer.fragment.nearYouBinding!!.root.measuredHeight)))
                if (outer.fragment.isTimerOrBuyButtonEnable && outer.fragment.isOverViewTabSelected) {
                    outer.fragment.requireView().findViewById<ConstraintLayout>(R.id.timer_main_layout).visibility =
                        View.GONE
                }
            }
        } else if (outer.fragment.isTimerOrBuyButtonEnable) {
            outer.fragment.requireView().findViewById<ConstraintLayout>(R.id.timer_main_layout).visibility =
                View.VISIBLE
        }

    }

}
